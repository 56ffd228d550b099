/*
 * Holds one tab's name, icon, description, banner and id, all as strings. No constructor is
 * declared, so every field of a new instance is null until its setter runs. @Keep preserves the
 * snake_case field names for anything that matches fields by name, such as reflection-based JSON
 * mapping.
 */
package in.lanvavio.app.myoffers.modal;

import androidx.annotation.Keep;

@Keep
public class TabMenuModal {
    private String tab_name;
    private String tab_icon;
    private String tab_description;
    private String tab_bnr;
    private String tab_id;


    public String getTab_name() {
        return tab_name;
    }

    public String getTab_icon() {
        return tab_icon;
    }

    public String getTab_description() {
        return tab_description;
    }

    public String getTab_bnr() {
        return tab_bnr;
    }

    public String getTab_id() {
        return tab_id;
    }

    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }

    public void setTab_icon(String tab_icon) {
        this.tab_icon = tab_icon;
    }

    public void setTab_description(String tab_description) {
        this.tab_description = tab_description;
    }

    public void setTab_bnr(String tab_bnr) {
        this.tab_bnr = tab_bnr;
    }

    public void setTab_id(String tab_id) {
        this.tab_id = tab_id;
    }
}
