/*
 * Gives the app one shared access point for reading and writing its region, SVG, wallpaper, paint,
 * folder and template records through greenDAO. Every method asks the DaoManager for the current
 * DaoSession on each call and uses the matching DAO's insert, update, delete or query builder
 * directly; nothing is cached here beyond what the session's identity scopes keep. Region rows are
 * found by an image id plus a region number, and the region helpers either derive that id by
 * hashing a path or take it ready-made.
 */
package com.brarefen.basics.greendao;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.brarefen.basics.entitys.FolderEntity;
import com.brarefen.basics.entitys.PaintInfo;
import com.brarefen.basics.entitys.RegionInfo;
import com.brarefen.basics.entitys.SvgInfo;
import com.brarefen.basics.entitys.WallpaperInfo;
import com.brarefen.basics.greendao.gen.FolderEntityDao;
import com.brarefen.basics.greendao.gen.PaintInfoDao;
import com.brarefen.basics.greendao.gen.RegionInfoDao;
import com.brarefen.basics.greendao.gen.SvgInfoDao;
import com.brarefen.basics.greendao.gen.TemplateModelDao;
import com.brarefen.basics.greendao.gen.WallpaperInfoDao;
import com.brarefen.board.model.TemplateModel;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DbController {
    private static final String TAG = DbController.class.getName();

    /**
     * volatile makes the instance built inside the lock visible to threads that read it in the
     * unsynchronized first check.
     */
    private static volatile DbController dbController = null;
    private DaoManager mManager;

    /**
     * Double-checked lazy creation: only the context of the call that builds the instance reaches
     * the constructor, and the context of any later call is ignored.
     */
    public static DbController getInstance(Context context) {
        if (dbController == null) {
            synchronized (DbController.class) {
                if (dbController == null) {
                    dbController = new DbController(context);
                }
            }
        }
        return dbController;
    }

    private DbController(Context context) {
        mManager = DaoManager.getInstance(context);
    }

    //填色图片相关区域
    public List<RegionInfo> getFinishedRegions(String image_path) {
        // Returns null, not an empty list, for a null or empty path. Otherwise the path is hashed
        // with MD5 into a hex string and all regions stored under that image id are returned, so
        // callers of queryRegion and deleteImage must pass this same hash as their image_id.
        if (TextUtils.isEmpty(image_path))
            return null;

        String image_id = EncryptUtils.encryptMD5ToString(image_path);

        return mManager.getDaoSession().getRegionInfoDao().queryBuilder().where(RegionInfoDao.Properties.imageId.eq
                (image_id)).list();
    }


    /**
     * A null or empty id or a negative number returns null without querying; number 0 is still
     * searched. unique() yields null when no row has both values and throws when more than one
     * does.
     */
    public RegionInfo queryRegion(String image_id, int number) {
        if (TextUtils.isEmpty(image_id)
                || number < 0)
            return null;

        QueryBuilder<RegionInfo> builder = mManager.getDaoSession().getRegionInfoDao().queryBuilder();

        builder.where(builder.and(RegionInfoDao.Properties.imageId.eq(image_id),
                RegionInfoDao.Properties.number.eq(number)));

        return builder.unique();
    }

    /**
     * Upserts by the pair (imageId, number): when queryRegion finds no row the region is inserted,
     * otherwise update writes it by its entity key. Example: saving region 5 of an image not yet
     * stored inserts it, and saving it again updates it. A negative number or empty imageId makes
     * queryRegion return null, so such a region goes down the insert path every time.
     */
    public void updateRegion(RegionInfo region) {

        if (null == region)
            return;

        if (null == queryRegion(region.imageId, region.number))
            mManager.getDaoSession().getRegionInfoDao().insert(region);
        else {
            mManager.getDaoSession().getRegionInfoDao().update(region);
        }
    }


    /**
     * Deletes every region stored under the given id, one delete call per row; the id is used as
     * given, so it must already be the hashed form that getFinishedRegions computes.
     */
    public void deleteImage(String image_id) {
        if (TextUtils.isEmpty(image_id))
            return;

        List<RegionInfo> list = mManager.getDaoSession().getRegionInfoDao().queryBuilder().where(RegionInfoDao
                .Properties.imageId.eq(image_id)).list();

        if (null == list)
            return;

        for (RegionInfo info : list) {
            mManager.getDaoSession().getRegionInfoDao().delete(info);
        }

    }


    //svg图片相关区域
    public SvgInfo querySvgInfoByPath(String path) {
        // unique() returns null when no SVG record has this path and throws if several share it.
        return mManager.getDaoSession().getSvgInfoDao().queryBuilder().where(SvgInfoDao.Properties.path.eq(path))
                .unique();
    }

    public List<SvgInfo> querySvgInfoAll() {

        return mManager.getDaoSession().getSvgInfoDao().queryBuilder().list();
    }

    public void insertSvgInfo(SvgInfo info) {
        mManager.getDaoSession().getSvgInfoDao().insert(info);

    }

    public void updateSvgInfo(SvgInfo info) {
        mManager.getDaoSession().getSvgInfoDao().update(info);
    }

    /**
     * Deletes nothing when no record has this path; deletion goes through the entity that was
     * found, not through a query delete.
     */
    public void deleteSvgInfoByPath(String path) {
        SvgInfo entity = querySvgInfoByPath(path);
        if (entity != null) {
            mManager.getDaoSession().getSvgInfoDao().delete(entity);
        }
    }

    public void deleteWallpaperAll() {
        // Removes every wallpaper row at once.
        mManager.getDaoSession().getWallpaperInfoDao().deleteAll();
    }

    public void deleteWallpaperInfo(WallpaperInfo info) {
        mManager.getDaoSession().getWallpaperInfoDao().delete(info);
    }

    public void insertWallpaperInfo(WallpaperInfo info) {
        mManager.getDaoSession().getWallpaperInfoDao().insert(info);
    }

    public void updateWallpaperInfo(WallpaperInfo info) {
        mManager.getDaoSession().getWallpaperInfoDao().update(info);
    }

    public List<WallpaperInfo> queryWallpaperInfoByClasses(String data) {
        return mManager.getDaoSession().getWallpaperInfoDao().queryBuilder().where(WallpaperInfoDao.Properties
                .classes.eq(data)).list();
    }

    /**
     * Returns only wallpapers whose iscollection flag is true.
     */
    public List<WallpaperInfo> queryWallpaperInfoIsCollection() {
        return mManager.getDaoSession().getWallpaperInfoDao().queryBuilder().where(WallpaperInfoDao.Properties
                .iscollection.eq(true)).list();
    }


    /**
     * 画板相关操作
     */
    public void insertPaintInfo(PaintInfo info) {
        mManager.getDaoSession().getPaintInfoDao().insert(info);
    }


    public void updatePaintInfo(PaintInfo info) {
        mManager.getDaoSession().getPaintInfoDao().update(info);
    }

    public List<PaintInfo> queryPaintInfos() {
        // All paints across every folder, highest Id first.
        return mManager.getDaoSession().getPaintInfoDao().queryBuilder().orderDesc(PaintInfoDao.Properties.Id).list();
    }

    /**
     * Same descending-Id order, limited to paints whose FolderId equals the given value.
     */
    public List<PaintInfo> queryPaintInfos(long folder_id) {

        return mManager.getDaoSession().getPaintInfoDao().queryBuilder().where(PaintInfoDao.Properties.FolderId.eq
                (folder_id)).orderDesc(PaintInfoDao.Properties.Id).list();
    }

    /**
     * With true, returns only paints whose FolderId is 0; with false, the result matches the
     * no-argument overload.
     */
    public List<PaintInfo> queryPaintInfos(boolean is_null) {
        if (is_null) {
            return mManager.getDaoSession().getPaintInfoDao().queryBuilder().where(PaintInfoDao.Properties
                    .FolderId.eq(0)).orderDesc(PaintInfoDao.Properties.Id).list();
        }
        return mManager.getDaoSession().getPaintInfoDao().queryBuilder().orderDesc(PaintInfoDao.Properties.Id).list();
    }


    public void deletePaintInfo(PaintInfo info) {
        mManager.getDaoSession().getPaintInfoDao().delete(info);
    }

    /**
     * The whole list is deleted in one transaction, not one statement per row.
     */
    public void deletePaintInfo(List<PaintInfo> info) {
        mManager.getDaoSession().getPaintInfoDao().deleteInTx(info);
    }


    /**
     * 文件夹相关操作
     */

    public void insertFolder(FolderEntity info) {
        mManager.getDaoSession().getFolderEntityDao().insert(info);
    }


    public void updateFolder(FolderEntity info) {
        mManager.getDaoSession().getFolderEntityDao().update(info);
    }

    public List<FolderEntity> queryFolder() {
        // Folders ordered by CreateTime, largest value first.
        return mManager.getDaoSession().getFolderEntityDao().queryBuilder().orderDesc
                (FolderEntityDao.Properties.CreateTime).list();
    }


    public void deleteFolder(FolderEntity info) {
        mManager.getDaoSession().getFolderEntityDao().delete(info);
    }


    /**
     * 模板相关操作
     */

    public void insertTemplate(TemplateModel info) {
        mManager.getDaoSession().getTemplateModelDao().insert(info);
    }

    /**
     * Inserts the whole list in one transaction.
     */
    public void insertTemplate(List<TemplateModel> info) {
        mManager.getDaoSession().getTemplateModelDao().insertInTx(info);
    }


    public void updateTemplate(TemplateModel info) {
        mManager.getDaoSession().getTemplateModelDao().update(info);
    }

    /**
     * Looks up by Id; unique() gives null when no template has it.
     */
    public TemplateModel queryTemplate(long id) {
        return mManager.getDaoSession().getTemplateModelDao().queryBuilder().where(TemplateModelDao.Properties.Id.eq
                (id)).unique();
    }

    /**
     * All templates, highest Id first.
     */
    public List<TemplateModel> queryTemplate() {
        return mManager.getDaoSession().getTemplateModelDao().queryBuilder().orderDesc(TemplateModelDao.Properties.Id)
                .list();
    }


    public void deleteTemplate(TemplateModel info) {
        mManager.getDaoSession().getTemplateModelDao().delete(info);
    }



}
