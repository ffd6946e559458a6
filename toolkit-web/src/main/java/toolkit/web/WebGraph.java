/*
 * One diagram: its objects in the order they were added and the background colour of the panel
 * that shows it. Painting draws every object, then every visible note on top of them.
 */
package toolkit.web;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

public class WebGraph
{
    int id;
    Color color;
    Vector<WebObject> objects;

    public WebGraph(int id)
    {
        this.id = id;
        color = Color.white;
        objects = new Vector<WebObject>();
    }

    public void setColor(Color c)
    {
        color = c;
    }

    public Color getColor()
    {
        return color;
    }

    public void addWebObject(WebObject o)
    {
        objects.addElement(o);
    }

    public int size()
    {
        return objects.size();
    }

    public WebObject elementAt(int i)
    {
        return objects.elementAt(i);
    }

    public void paintComponent(Graphics g)
    {
        for (WebObject o : objects)
        {
            o.paintComponent(g);
        }
        // Notes come last, so a note is never hidden under an object added after its owner.
        for (WebObject o : objects)
        {
            if (o.hint != null)
            {
                o.hint.paintComponent(g);
            }
        }
    }
}
