/*
 * Opens a category's link when its row is tapped. It tries a view intent for the primary url
 * first, and uses the fallback url if starting that intent throws.
 */
package app.editor.category;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class CategoryItemClickListener implements View.OnClickListener{

    public final CategoryAdapter.CategoryViewHolder holder;
    private final CategoryAdapter adapter;

    public CategoryItemClickListener(CategoryAdapter.CategoryViewHolder holder, CategoryAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Read at click time rather than at construction, so a recycled row uses its current
        // position.
        int position = holder.getAdapterPosition();
        try
        {
            adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    adapter.items.get(position).url)));
        }
        catch (Exception e)
        {
            // Any exception from the first attempt, such as no app being able to handle the url,
            // leads to a second try with fallbackUrl; an exception from this try is not caught.
            adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    adapter.items.get(position).fallbackUrl)));
        }
    }
}
