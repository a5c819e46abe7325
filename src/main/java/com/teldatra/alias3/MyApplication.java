package com.teldatra.alias3;

import android.app.Application;

import java.math.BigDecimal;

/**
 * The application: reachable from anywhere through getInstance(), and the one place amounts are
 * turned into text. Coin amounts (prices, balance, postage, bill money, recharge coins) come from
 * the server in tenths of a coin and are shown divided by 10, without a trailing ".0".
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** value / divisor as plain text: 600 / 100 gives "6", 195 / 10 gives "19.5". */
    public String formatDivided(long value, double divisor) {
        return new BigDecimal(value).divide(BigDecimal.valueOf(divisor)).stripTrailingZeros().toPlainString();
    }

    public String formatNumber(long value) {
        return formatDivided(value, 10.0);
    }

    public String formatPrice(int price) {
        return formatNumber(price);
    }

    public String formatCoins(int coins) {
        return formatNumber(coins);
    }

    public String getMoneyText(int money) {
        return formatNumber(money);
    }
}
