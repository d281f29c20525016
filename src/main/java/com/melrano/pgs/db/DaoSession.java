/*
 * Holds one DAO for each of six entities, each built from a private copy of the master's config
 * with the requested identity scope. Construction runs in three steps: clone and scope every
 * config, create the DAOs against this session, then register each DAO under its entity class.
 * That registration lets the session's generic methods find the DAO for an entity type. The
 * getters return the same six instances for the whole life of the session.
 */
package com.melrano.pgs.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig orderSearchHistoryDaoConfig;
    private final DaoConfig regionDaoConfig;
    private final DaoConfig returnsCartDaoConfig;
    private final DaoConfig searchGoodsDaoConfig;
    private final DaoConfig shopSearchHistoryDaoConfig;
    private final DaoConfig shoppingCartDaoConfig;

    private final OrderSearchHistoryDao orderSearchHistoryDao;
    private final RegionDao regionDao;
    private final ReturnsCartDao returnsCartDao;
    private final SearchGoodsDao searchGoodsDao;
    private final ShopSearchHistoryDao shopSearchHistoryDao;
    private final ShoppingCartDao shoppingCartDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope; scoping the master's shared config
        // would let several sessions share one entity cache.
        orderSearchHistoryDaoConfig = daoConfigMap.get(OrderSearchHistoryDao.class).clone();
        // Session scope caches loaded entities by key within this session; IdentityScopeType.None
        // keeps no cache.
        orderSearchHistoryDaoConfig.initIdentityScope(type);

        regionDaoConfig = daoConfigMap.get(RegionDao.class).clone();
        regionDaoConfig.initIdentityScope(type);

        returnsCartDaoConfig = daoConfigMap.get(ReturnsCartDao.class).clone();
        returnsCartDaoConfig.initIdentityScope(type);

        searchGoodsDaoConfig = daoConfigMap.get(SearchGoodsDao.class).clone();
        searchGoodsDaoConfig.initIdentityScope(type);

        shopSearchHistoryDaoConfig = daoConfigMap.get(ShopSearchHistoryDao.class).clone();
        shopSearchHistoryDaoConfig.initIdentityScope(type);

        shoppingCartDaoConfig = daoConfigMap.get(ShoppingCartDao.class).clone();
        shoppingCartDaoConfig.initIdentityScope(type);

        // The DAOs are created only after all configs are scoped, and each one is handed this
        // session.
        orderSearchHistoryDao = new OrderSearchHistoryDao(orderSearchHistoryDaoConfig, this);
        regionDao = new RegionDao(regionDaoConfig, this);
        returnsCartDao = new ReturnsCartDao(returnsCartDaoConfig, this);
        searchGoodsDao = new SearchGoodsDao(searchGoodsDaoConfig, this);
        shopSearchHistoryDao = new ShopSearchHistoryDao(shopSearchHistoryDaoConfig, this);
        shoppingCartDao = new ShoppingCartDao(shoppingCartDaoConfig, this);

        // Maps each entity class to its DAO, so session-level calls with a ShoppingCart object,
        // for example, are routed to shoppingCartDao.
        registerDao(OrderSearchHistory.class, orderSearchHistoryDao);
        registerDao(Region.class, regionDao);
        registerDao(ReturnsCart.class, returnsCartDao);
        registerDao(SearchGoods.class, searchGoodsDao);
        registerDao(ShopSearchHistory.class, shopSearchHistoryDao);
        registerDao(ShoppingCart.class, shoppingCartDao);
    }

    public OrderSearchHistoryDao getOrderSearchHistoryDao() {
        // The same instance is returned on every call; no new DAO is created.
        return orderSearchHistoryDao;
    }

    public RegionDao getRegionDao() {
        return regionDao;
    }

    public ReturnsCartDao getReturnsCartDao() {
        return returnsCartDao;
    }

    public SearchGoodsDao getSearchGoodsDao() {
        return searchGoodsDao;
    }

    public ShopSearchHistoryDao getShopSearchHistoryDao() {
        return shopSearchHistoryDao;
    }

    public ShoppingCartDao getShoppingCartDao() {
        return shoppingCartDao;
    }

}
