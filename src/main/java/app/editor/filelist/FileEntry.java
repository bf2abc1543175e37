/*
 * Describes one row of a file listing: the name, size and date are already formatted as text,
 * alongside an extension and an icon name. Entries sort by name ignoring case, so "b.txt" comes
 * after "A.css".
 */
package app.editor.filelist;

public class FileEntry implements Comparable
{
    public String name;
    public String size;
    public String date;
    public String extension;
    public String iconName;

    public FileEntry(String name, String size, String date, String extension, String iconName) {
        this.name = name;
        this.size = size;
        this.date = date;
        this.extension = extension;
        this.iconName = iconName;
    }

    @Override
    public int compareTo(Object o) 
    {
        // A non-FileEntry argument throws ClassCastException. Both names must be non-null, and a
        // null name on this entry throws IllegalArgumentException.
        FileEntry fe = (FileEntry)o;

        if (this.name != null) {
            return this.name.toLowerCase().compareTo(fe.name.toLowerCase());
        } else {
            throw new IllegalArgumentException();
        }
    }
  
}
