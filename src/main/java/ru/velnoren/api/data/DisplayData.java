/*
 * Holds a keyed display name and lore list, and writes them into a StringSettings under fixed
 * display paths: the name as a single value, the lore as an imported array.
 */
package ru.velnoren.api.data;

import java.util.List;

import ru.asl.api.ejcore.value.StringSettings;
import ru.velnoren.api.data.interfaze.ListData;
import ru.velnoren.api.data.interfaze.StringData;

public class DisplayData implements StringData, ListData {

    /**
     * Both insert methods write to these paths, so code reading the settings back must use the
     * same keys.
     */
    public static final String DISPLAY_NAME_PATH = "display.display-name";
    public static final String LORE_PATH = "display.lore";

    private final String key;
    private final String displayName;
    private final List<String> lore;

    public DisplayData(String key, String displayName, List<String> lore) {
        this.key = key;
        this.displayName = displayName;
        // The list reference is kept as passed, so the caller's later changes show up here.
        this.lore = lore;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public List<String> getListData() {
        return lore;
    }

    @Override
    public String getLineData() {
        return displayName;
    }

    @Override
    public void insertListData(StringSettings settings) {
        settings.importArray(getListData(), LORE_PATH);
    }

    @Override
    public void insertStringData(StringSettings settings) {
        settings.setValue(DISPLAY_NAME_PATH, getLineData());
    }

}
