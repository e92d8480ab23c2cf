/*
 * Serializable, so a whole note can travel as an Intent extra. id and archived stay 0 until set
 * from a query or an insert.
 */
package model;

import java.io.Serializable;
import java.util.Date;

/**
 * A row of the notes table; archived is its state column, 0 active and 1 in the trash.
 */
public class Note implements Serializable {
    public int id;
    public String title;
    public String content;
    public String color;
    public Date date;
    public int archived;

    public Note(String title, String content, String color, Date date) {
        this.title = title;
        this.content = content;
        this.color = color;
        this.date = date;
    }
}
