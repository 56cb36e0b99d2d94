// Stand-in for the core library's number settings (a stat's numeric options; nothing reads them yet).
package ru.asl.api.ejcore.value;

public class DoubleSettings {
}
