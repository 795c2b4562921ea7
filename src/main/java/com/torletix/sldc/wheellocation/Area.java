package com.torletix.sldc.wheellocation;

/**
 * One entry of a picker wheel: its code, its name, the code of its parent and, for a classification,
 * the JSON of its children.
 */
public class Area {
    private String code;
    private String name;
    private String pcode;
    private String _data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    /** The JSON list of this entry's children. */
    public String get_data() {
        return _data;
    }

    public void set_data(String _data) {
        this._data = _data;
    }
}
