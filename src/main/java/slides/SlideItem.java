/*
 * Mutable holder of four public strings, each null until set.
 */
package slides;

/**
 * One carousel entry from get_top.php.
 */
public class SlideItem {
    public String image;
    public String title;
    public String description;
    public String file;
}
