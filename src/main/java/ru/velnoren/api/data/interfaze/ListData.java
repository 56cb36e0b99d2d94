package ru.velnoren.api.data.interfaze;

import java.util.List;

import ru.asl.api.ejcore.value.StringSettings;

/**
 * Extends a keyed object with a string list it can write into StringSettings.
 */
public interface ListData extends Keyable {

    List<String> getListData();
    void insertListData(StringSettings settings);

}
