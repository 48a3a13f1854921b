/*
 * Holds one template's row id, picture resource id, name and collected flag in plain mutable
 * fields, with a full constructor, an empty one and accessors, and can be passed whole in
 * serialized form.
 */
package com.brarefen.board.model;

import java.io.Serializable;

/**
 * A drawing template with its picture and collected flag (greenDAO entity, table TEMPLATE_MODEL).
 */
public class TemplateModel implements Serializable {
    /**
     * The fixed value makes serialized copies match on this number rather than on one computed
     * from the class, so any change to the fields needs it checked.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Boxed Long, so the id can be null.
     */
    private Long id;
    private int templateResId;
    private String templateName;
    private boolean collect;

    public TemplateModel(Long id, int templateResId, String templateName, boolean collect) {
        this.id = id;
        this.templateResId = templateResId;
        this.templateName = templateName;
        this.collect = collect;
    }

    public TemplateModel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTemplateResId() {
        return templateResId;
    }

    public void setTemplateResId(int templateResId) {
        this.templateResId = templateResId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
