#!/usr/bin/env bash
# Builds the plug-in and starts the stand-in server in run/ (git ignores it); console lines come from standard input.
set -e
cd "$(dirname "$0")"
mvn -q -B -Dstyle.color=never -DskipTests compile < /dev/null >&2
mkdir -p run
cd run
exec java -cp "../target/classes:$(cat ../target/classpath.txt)" standin.StandInServer
