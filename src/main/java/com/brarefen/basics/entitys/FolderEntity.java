/*
 * Mutable row object for one folder, copied to and from the FOLDER_ENTITY columns by
 * FolderEntityDao.
 */
package com.brarefen.basics.entitys;

/**
 * A folder of paintings (greenDAO entity, table FOLDER_ENTITY); createTime in ms.
 */
public class FolderEntity {
    /**
     * Null until the row is inserted; FolderEntityDao.updateKeyAfterInsert then stores the key
     * SQLite assigned.
     */
    private Long id;
    private String folderName;
    /**
     * Primitive because its column is NOT NULL, so an object built with the empty constructor is
     * saved with 0.
     */
    private long createTime;

    public FolderEntity(Long id, String folderName, long createTime) {
        this.id = id;
        this.folderName = folderName;
        this.createTime = createTime;
    }

    public FolderEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
