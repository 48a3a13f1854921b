package com.brarefen.basics.entitys;

/**
 * A filled region of a colouring image (greenDAO entity, table REGION_INFO).
 */
public class RegionInfo {
    private Long id;
    /**
     * Public fields, read and written directly by RegionInfoDao, which uses no getters for them.
     */
    public String imageId;
    public int number;

    public RegionInfo(Long id, String imageId, int number) {
        this.id = id;
        this.imageId = imageId;
        this.number = number;
    }

    public RegionInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
