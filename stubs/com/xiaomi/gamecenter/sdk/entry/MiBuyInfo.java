// Stand-in for the game platform's order.
package com.xiaomi.gamecenter.sdk.entry;

/**
 * Holds the order; nothing reads it back.
 */
public class MiBuyInfo {
    private String productCode;
    private int count;
    private String cpOrderId;

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }
}
