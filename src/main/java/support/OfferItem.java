/*
 * Mutable holder for one offer; every field is public and null until set.
 */
package support;

/**
 * One app-install offer from get_offer.php.
 */
public class OfferItem {
    public String image;
    public String title;
    public String url;
    public String appId;
}
