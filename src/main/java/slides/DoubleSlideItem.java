/*
 * Plain mutable holder: fields ending in 1 fill the left slot and those ending in 2 the right, and
 * all start null.
 */
package slides;

/**
 * One grid row from get_content.php: two items side by side. An empty image marks an empty slot.
 */
public class DoubleSlideItem {
    public String image1, image2;
    public String title1, title2;
    public String description1, description2;
    public String file1, file2;
}
