package ru.velnoren.api.data;

import java.util.List;

import ru.asl.api.ejcore.value.StringSettings;
import ru.velnoren.api.data.interfaze.ListData;
import ru.velnoren.api.data.interfaze.StringData;

/**
 * Line data is written at DISPLAY_NAME_PATH and list data at LORE_PATH.
 */
public class DisplayData implements StringData, ListData {

    /**
     * Changing these constants moves where both insert methods write into the settings.
     */
    public static final String DISPLAY_NAME_PATH = "";
    public static final String LORE_PATH = "";

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public List<String> getListData() {
        return null;
    }

    @Override
    public String getLineData() {
        return null;
    }

    @Override
    public void insertListData(StringSettings settings) {
        settings.importArray(getListData(), LORE_PATH);
    }

    @Override
    public void insertStringData(StringSettings settings) {
        settings.setValue(getLineData(), DISPLAY_NAME_PATH);
    }

}
