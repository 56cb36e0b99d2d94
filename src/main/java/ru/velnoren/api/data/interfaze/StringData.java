package ru.velnoren.api.data.interfaze;

import ru.asl.api.ejcore.value.StringSettings;

/**
 * Extends a keyed object with one string line it can write into StringSettings.
 */
public interface StringData extends Keyable {

    String getLineData();
    void insertStringData(StringSettings settings);

}
