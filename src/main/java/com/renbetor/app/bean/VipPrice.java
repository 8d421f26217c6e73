/*
 * Holder for one price option with a selection flag, a price and a total price, all set through
 * the constructor; toString leaves out total_price.
 */
package com.renbetor.app.bean;

public class VipPrice {
    public boolean selected;
    public String price;
    public String total_price;

    public VipPrice(boolean selected, String price, String total_price) {
        this.selected = selected;
        this.price = price;
        this.total_price = total_price;
    }

    @Override
    public String toString() {
        return "VipPrice{" +
                "selected=" + selected +
                ", price=" + price +
                '}';
    }
}
