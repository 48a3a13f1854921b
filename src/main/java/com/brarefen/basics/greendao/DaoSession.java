/*
 * Builds and holds one greenDAO DAO for each of six entity types, all over the session's database.
 * The constructor copies each DAO's shared configuration, gives the copy an identity scope of the
 * requested type, builds the DAO on it and registers it under its entity class. The getters hand
 * out those DAOs, and clear() empties the identity scopes kept in the copied configurations.
 */
package com.brarefen.basics.greendao;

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

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final TemplateModelDao templateModelDao;
    private final FolderEntityDao folderEntityDao;
    private final PaintInfoDao paintInfoDao;
    private final WallpaperInfoDao wallpaperInfoDao;
    private final SvgInfoDao svgInfoDao;
    private final RegionInfoDao regionInfoDao;

    /**
     * Per-session copies of the DAO configurations; they own the identity scopes that clear()
     * resets, so each must stay the object its matching DAO was built with.
     */
    private DaoConfig regionConfig;
    private DaoConfig svgInfoConfig;
    private DaoConfig wallpaperConfig;
    private DaoConfig paintConfig;
    private DaoConfig folderConfig;
    private DaoConfig templateConfig;

    /**
     * The map must hold an entry for all six DAO classes, because a missing key makes get return
     * null and the clone call then throws NullPointerException. Each config is cloned before
     * initIdentityScope so the scope lives in this session's copy and not in the shared map entry,
     * which lets separate sessions keep separate entity caches.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        regionConfig = daoConfigMap.get(RegionInfoDao.class).clone();
        regionConfig.initIdentityScope(type);

        // Registering the DAO under RegionInfo lets the base session route calls made with that
        // entity class to it; the same clone, scope, build, register order repeats for the other
        // five types.
        regionInfoDao = new RegionInfoDao(regionConfig, this);

        registerDao(RegionInfo.class, regionInfoDao);

        svgInfoConfig = daoConfigMap.get(SvgInfoDao.class).clone();
        svgInfoConfig.initIdentityScope(type);

        svgInfoDao = new SvgInfoDao(svgInfoConfig, this);

        registerDao(SvgInfo.class, svgInfoDao);

        wallpaperConfig = daoConfigMap.get(WallpaperInfoDao.class).clone();
        wallpaperConfig.initIdentityScope(type);

        wallpaperInfoDao = new WallpaperInfoDao(wallpaperConfig, this);

        registerDao(WallpaperInfo.class, wallpaperInfoDao);

        paintConfig = daoConfigMap.get(PaintInfoDao.class).clone();
        paintConfig.initIdentityScope(type);

        paintInfoDao = new PaintInfoDao(paintConfig, this);

        registerDao(PaintInfo.class, paintInfoDao);

        folderConfig = daoConfigMap.get(FolderEntityDao.class).clone();
        folderConfig.initIdentityScope(type);

        folderEntityDao = new FolderEntityDao(folderConfig, this);

        registerDao(FolderEntity.class, folderEntityDao);

        templateConfig = daoConfigMap.get(TemplateModelDao.class).clone();
        templateConfig.initIdentityScope(type);

        templateModelDao = new TemplateModelDao(templateConfig, this);

        registerDao(TemplateModel.class, templateModelDao);
    }

    /**
     * Drops cached entities from the six identity scopes without touching stored rows, so later
     * loads build fresh objects from the database.
     */
    public void clear() {
        regionConfig.clearIdentityScope();
        svgInfoConfig.clearIdentityScope();
        wallpaperConfig.clearIdentityScope();
        paintConfig.clearIdentityScope();
        folderConfig.clearIdentityScope();
        templateConfig.clearIdentityScope();
    }


    /**
     * Each getter returns the DAO created once in the constructor, so every caller shares that
     * instance and its identity scope.
     */
    public RegionInfoDao getRegionInfoDao() {
        return regionInfoDao;
    }

    public SvgInfoDao getSvgInfoDao() {
        return svgInfoDao;
    }

    public WallpaperInfoDao getWallpaperInfoDao() {
        return wallpaperInfoDao;
    }

    public PaintInfoDao getPaintInfoDao() {
        return paintInfoDao;
    }

    public FolderEntityDao getFolderEntityDao() {
        return folderEntityDao;
    }

    public TemplateModelDao getTemplateModelDao() {
        return templateModelDao;
    }
}
