/*
 * A picture element sits in a rectangle given by two corner points. It holds an image, the applet
 * used to draw it, an optional link, an optional note and a graph id. When painted, it draws the
 * scaled image with a border, then small markers beside it for a link or a graph.
 */
package toolkit.web;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JApplet;

public class WebPicture extends WebObject
{
    public Image image;
    JApplet observer;

    public WebPicture (int x, int y, int x1, int y1)
    {
        // Size is the difference between the corners. For example, (10,20,60,50) gives a 50 by 30
        // box.
        int w = x1-x;
        int h = y1 - y;
        image = null;
        box = new Rectangle(x, y, w, h);
        selected = false;
        color = Color.black;
        hint = null;
        graphID = 0;
        url = "";
    }


    /**
     * The applet is passed to drawImage as the image observer.
     */
    public void setPicture(Image im, JApplet applet){
        image = im;
        observer = applet;
    }

    public boolean isSelected(){
        return selected;
    }

    public void setSelected(boolean b){
        selected = b;
    }

    public void setText(String s){

    }

    public void setHTMLLink(String s){
        url = s;
    }

    public String getHTMLLink(){
        return url;
    }

    public void setColor(Color c){
        color = c;
    }

    public Color getColor(){
        return color;
    }
    public void setWebNote(String s, Color c,int x, int y){
        hint = new WebNote(s, c, x, y);
    }

    public WebNote getWebNote(){
        return hint;
    }
    /**
     * Does nothing when no note was set.
     */
    public void setWebNoteVisible(boolean b){
        if (hint != null)hint.setVisible(b);
    }

    public boolean contains(Point p){
        return box.contains(p);
    }

    public void setGraphID(int i){
        graphID=i;
    }

    public int getGraphID(){
        return graphID;
    }

    public void paintComponent(Graphics g)
    {
        g.setColor(color);
        // Red selection overrides the color, and it also colors the border drawn after the image.
        if (selected)
        {
            g.setColor(Color.red);
        }
        // Without an image, neither the border nor the markers are drawn.
        if (image != null)
        {
            g.drawImage(image, box.x, box.y,box.width, box.height,observer);
            g.drawRect(box.x,box.y, box.width, box.height);

            // red marker: picture has a link
            if (!"".equals(url))
            {
                g.setColor(Color.red);
                // The markers sit 4 pixels right of the box. The graph marker is 8 pixels below
                // the link marker, leaving a 2-pixel gap.
                g.fillRect(box.x + box.width + 4, box.y, 6, 6);

            }
            // green marker: picture is bound to a graph
            if (graphID > 0)
            {
                g.setColor(Color.green);
                g.fillRect(box.x + box.width + 4, box.y+8, 6, 6);

            }
        }
    }

}
