/*
 * Immutable value pairing a picture's drawable id with its name; both fields are final and set
 * once by the constructor.
 */
package uk.obledex.ramadan.adapter;

/**
 * One picture of a gallery: the drawable resource id resolved from its name (0 when there is no
 * such drawable) and the name from assets/images.json.
 */
public class ImageModel {

    private final int id;
    private final String image;

    public ImageModel(int id, String image) {
        this.id = id;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
