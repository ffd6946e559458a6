/*
 * An arrow element: a line from its first point to its second, with a filled head at the second.
 * It answers the mouse only on and near the line. Red while selected.
 */
package toolkit.web;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

public class WebArrow extends WebObject
{
    // How far from the line, in pixels, the pointer still counts as on the arrow.
    static final double NEAR = 3;
    static final double HEAD = 8;
    int x, y, x1, y1;

    public WebArrow(int x, int y, int x1, int y1)
    {
        this.x = x;
        this.y = y;
        this.x1 = x1;
        this.y1 = y1;
        box = new Rectangle(Math.min(x, x1), Math.min(y, y1), Math.abs(x1 - x), Math.abs(y1 - y));
        selected = false;
        color = Color.black;
        hint = null;
        graphID = 0;
        url = "";
    }

    public boolean contains(Point p)
    {
        return Line2D.ptSegDist(x, y, x1, y1, p.x, p.y) <= NEAR;
    }

    public void paintComponent(Graphics g)
    {
        g.setColor(selected ? Color.red : color);
        g.drawLine(x, y, x1, y1);
        // The head's two back corners lie HEAD pixels back along the line, half as far to each side.
        double len = Math.hypot(x1 - x, y1 - y);
        if (len == 0)
        {
            return;
        }
        double ux = (x1 - x) / len, uy = (y1 - y) / len;
        double bx = x1 - ux * HEAD, by = y1 - uy * HEAD;
        double side = HEAD / 2;
        int[] xs = {x1, (int) Math.round(bx - uy * side), (int) Math.round(bx + uy * side)};
        int[] ys = {y1, (int) Math.round(by + ux * side), (int) Math.round(by - ux * side)};
        g.fillPolygon(xs, ys, 3);
    }
}
