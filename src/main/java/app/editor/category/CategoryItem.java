/*
 * Plain holder for one category row: a drawable resource id for the icon, a display title, and a
 * primary and a fallback link that are opened on click.
 */
package app.editor.category;

public class CategoryItem {

    public int iconResId;
    public String title;
    public String url;
    public String fallbackUrl;

    public CategoryItem(int iconResId, String title, String url,
                        String fallbackUrl) {
        super();
        this.iconResId = iconResId;
        this.title = title;
        this.url = url;
        this.fallbackUrl = fallbackUrl;
    }

}
