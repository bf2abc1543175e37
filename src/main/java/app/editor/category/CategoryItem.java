package app.editor.category;

public class CategoryItem {

    public int textResId;
    public String title;
    public String date;
    public String iconName;

    public CategoryItem(int textResId, String title, String date,
                        String iconName) {
        super();
        this.textResId = textResId;
        this.title = title;
        this.date = date;
        this.iconName = iconName;
    }

}
