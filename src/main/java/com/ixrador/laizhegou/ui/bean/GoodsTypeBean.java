package com.ixrador.laizhegou.ui.bean;

import java.io.Serializable;

/**
 * A goods category tab. The tab list travels whole in Bundles; checked is only the list's choice.
 */
public class GoodsTypeBean implements Serializable {

    private String id;
    private String name;
    private String jd_catid;
    private String pdd_catid;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJd_catid() {
        return jd_catid;
    }

    public String getPdd_catid() {
        return pdd_catid;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
