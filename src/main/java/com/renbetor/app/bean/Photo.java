/*
 * Holder for one photo: an id, a status and a thumb reference. The two-argument constructor sets
 * status and thumb and leaves photoid null.
 */
package com.renbetor.app.bean;

public class Photo {
    public String photoid;
    public String status;
    public String thumb;

    public Photo() {
    }

    public Photo(String status, String thumb) {
        this.status = status;
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        return "Photo{" +
                "photoid=" + photoid +
                ", status=" + status +
                ", thumb='" + thumb + '\'' +
                '}';
    }
}
