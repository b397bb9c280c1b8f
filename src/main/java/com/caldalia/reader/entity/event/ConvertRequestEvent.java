/*
 * Bundles the parameters of one conversion request: a FileItemData, target format, password,
 * language, level, an int type and a uuid string.
 */
package com.caldalia.reader.entity.event;

import com.caldalia.reader.entity.server.FileItemData;

public class ConvertRequestEvent {
    public int type;
    public FileItemData data;
    public String format;
    public String password;
    public int lang;
    public int level;
    public String uuid;

    public ConvertRequestEvent() {
    }

    /**
     * Leaves level at 0, and its parameter order puts lang before pwd, unlike the seven-argument
     * constructor.
     */
    public ConvertRequestEvent(int type, FileItemData itemData, String format, int lang, String pwd, String uuid) {
        this.type = type;
        this.data = itemData;
        this.format = format;
        this.lang = lang;
        this.password = pwd;
        this.uuid = uuid;
    }

    /**
     * Here pwd comes before lang, so switching from the other constructor needs the arguments
     * reordered.
     */
    public ConvertRequestEvent(int type, FileItemData itemData, String format, String pwd, int lang, int level, String uuid) {
        this.type = type;
        this.data = itemData;
        this.format = format;
        this.password = pwd;
        this.lang = lang;
        this.level = level;
        this.uuid = uuid;
    }


    /**
     * Sets only lang and level; data, format, password and uuid stay null and type stays 0.
     */
    public ConvertRequestEvent(int lang, int level) {
        this.lang = lang;
        this.level = level;
    }

    @Override
    public String toString() {
        return "ConvertRequestEvent{" +
                "type=" + type +
                ", data=" + data +
                ", format='" + format + '\'' +
                ", password='" + password + '\'' +
                ", lang=" + lang +
                ", level=" + level +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
