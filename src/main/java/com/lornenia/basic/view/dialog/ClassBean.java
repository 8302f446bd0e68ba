/*
 * A node for dialog choices: name, id, value and url strings, plus a child list of the same type,
 * so entries can nest to any depth. ShowDialog.Builder.setItems reads only the name of each
 * top-level entry.
 */
package com.lornenia.basic.view.dialog;

import java.util.List;

/**
 * 弹框中的一项：名称、id、值、链接和下级列表
 */
public class ClassBean {
    private String name;
    private String id;
    private String value;
    private String url;
    private List<ClassBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<ClassBean> getList() {
        return list;
    }

    public void setList(List<ClassBean> list) {
        this.list = list;
    }
}
