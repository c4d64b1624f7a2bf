/*
 * Supplies a fixed twelve-hour cache expiry.
 */
package vip.wangjc.permission.cache.expire.rewrite;

import vip.wangjc.permission.cache.expire.AbstractCacheExpireBuilder;

public class DefaultCacheExpireBuilder extends AbstractCacheExpireBuilder {

    /**
     * 12 * 60 * 60 = 43200 seconds, which is twelve hours.
     */
    private static final long EXPIRE_SECONDS = 12 * 60 * 60;

    @Override
    public long expire() {
        return EXPIRE_SECONDS;
    }

}
