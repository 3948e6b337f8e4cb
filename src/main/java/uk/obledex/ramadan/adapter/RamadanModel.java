/*
 * Mutable holder for one section entry: the constructor sets all three fields and each setter
 * replaces one later, with no check for null text or repeated ids.
 */
package uk.obledex.ramadan.adapter;

/**
 * One entry of a section of assets/ramadan_days.json: its id, title and short description.
 */
public class RamadanModel {

    private int id;
    private String title;
    private String shortdesc;

    public RamadanModel(int id, String title, String shortdesc) {
        this.id = id;
        this.title = title;
        this.shortdesc = shortdesc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortdesc() {
        return shortdesc;
    }

    public void setShortdesc(String shortdesc) {
        this.shortdesc = shortdesc;
    }
}
