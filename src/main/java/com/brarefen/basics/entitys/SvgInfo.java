/*
 * Mutable row object pairing a key with one svg path, mapped by SvgInfoDao; the key stays null
 * until an insert sets it.
 */
package com.brarefen.basics.entitys;

/**
 * A stored svg picture path (greenDAO entity, table SVG_INFO).
 */
public class SvgInfo {
    private Long id;
    private String path;

    public SvgInfo(Long id, String path) {
        this.id = id;
        this.path = path;
    }

    public SvgInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
