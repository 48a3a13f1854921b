/*
 * Mutable row object for one painting, copied column by column by PaintInfoDao; a null path, name
 * or date is saved as SQL NULL and read back as null.
 */
package com.brarefen.basics.entitys;

/**
 * A saved painting (greenDAO entity, table PAINT_INFO); folderId 0 means no folder.
 */
public class PaintInfo {
    /**
     * Null before insertion; PaintInfoDao.updateKeyAfterInsert fills it with the new row id.
     */
    private Long id;
    private String path;
    private String name;
    /**
     * Held as plain text, so any ordering by this column compares strings rather than times.
     */
    private String date;
    /**
     * Primitive to match its NOT NULL column; the empty constructor leaves it at 0.
     */
    private long folderId;

    public PaintInfo(Long id, String path, String name, String date, long folderId) {
        this.id = id;
        this.path = path;
        this.name = name;
        this.date = date;
        this.folderId = folderId;
    }

    public PaintInfo() {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getFolderId() {
        return folderId;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }
}
