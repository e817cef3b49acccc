/*
 * Provides plane-geometry helpers on integer pixel coordinates: a distance, a direction angle, and
 * points on or near a circle. endPoint builds on angle, and the other helpers stand alone.
 */
package com.util;

import android.graphics.Point;

/**
 * 几何计算类
 */
public class GeometryUtil {
	
	public int distance(int x1, int y1, int x2, int y2){
		return (int) Math.sqrt(Math.pow((x1 - x2), 2) + Math.pow((y1 - y2), 2));
    }
    
    public double angle(int x1, int y1, int x2, int y2){
    	// Gets the angle in radians from point 1 to point 2 as acos of the x step over the length,
    	// negated when y2 < y1; for example, (0,0) to (0,-5) gives -π/2. Coincident points give
    	// NaN.
    	return Math.acos((x2 - x1) / Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2))) * (y2 < y1 ? -1:1);
    }
    
    public Point endPoint(int centerX, int centerY, int ringX, int ringY, int min){
    	Point point=new Point();
    	double angle = angle(centerX, centerY, ringX, ringY);
    	
    	// Steps min pixels back from the ring point toward the centre along that angle, and
    	// Math.abs keeps both coordinates non-negative.
    	point.x=(int) Math.abs( ringX - min * Math.cos(angle));
    	point.y=(int)Math.abs(ringY -  min *Math.sin(angle));
    	
    	return point;
    }
    
    public Point xAtY(int centerX, int y,int ringX ,int ringY,int radius){
    	Point point=new Point();
    	point.y=y;
    	
        // Solves the circle around (ringX, ringY) for x at the given y and takes the root on the
        // side facing centerX. A y beyond the radius gives NaN, which casts to 0.
        double withoutSquareRoot = Math.pow(radius, 2) - Math.pow(ringY - y, 2);
        int sqrt = (int) Math.sqrt(withoutSquareRoot);
        point.x= ringX > centerX ? -sqrt + ringX : sqrt + ringX;

        return point;
    }
    
    public int scaleDistance(int originalBoundary, int newBoundary, int edgeOfCircle, int originalEdgeLocation){
    	  return Math.abs(originalBoundary - edgeOfCircle) 
          * originalEdgeLocation / newBoundary;
    }
    public int scaleDistanceAlt(int originalBoundary, int newBoundary, int edgeOfCircle, int originalEdgeLocation){
    	 return Math.abs(originalBoundary - edgeOfCircle) 
	          * originalEdgeLocation / newBoundary;
    }
	
}
