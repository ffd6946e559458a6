/*
 * The base of every diagram object. It holds the box, selection, colour, note, graph id and link
 * that every object shares, and the calls that the applet makes on any object; each object draws
 * itself in paintComponent.
 */
package toolkit.web;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public abstract class WebObject
{
    protected Rectangle box;
    protected boolean selected;
    protected Color color;
    protected WebNote hint;
    protected int graphID;
    protected String url;

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean b)
    {
        selected = b;
    }

    public void setText(String s)
    {
    }

    public void setHTMLLink(String s)
    {
        url = s;
    }

    public String getHTMLLink()
    {
        return url;
    }

    /**
     * Does nothing when no note was set.
     */
    public void setWebNoteVisible(boolean b)
    {
        if (hint != null)
        {
            hint.setVisible(b);
        }
    }

    public boolean contains(Point p)
    {
        return box.contains(p);
    }

    public void setGraphID(int i)
    {
        graphID = i;
    }

    public int getGraphID()
    {
        return graphID;
    }

    public abstract void paintComponent(Graphics g);
}
