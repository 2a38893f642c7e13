package com.zenrovia.game.newdetectgost.lib;

/** The scene camera of SceneSpeech. */
public class CameraView {
	public static final int FOCAL = 500;
	public int visible;
	public int x, y, z, move_x, move_y, move_z;
	public int rotate, move_rotate;
	public int pixel_kind, pixel_value, move_pixelVal;
	public long pixel_color;
	public int pixelMethod, move_style;
	public int last_frustum_x, last_frustum_y, last_frustum_scale_x, last_frustum_scale_y;

	public void init() {
		visible = x = y = z = move_x = move_y = move_z = rotate = move_rotate = 0;
		pixel_kind = pixel_value = move_pixelVal = pixelMethod = move_style = 0;
		pixel_color = 0xff000000L;
	}

	/**
	 * Projects the point (px, py) at depth pz through the camera at (x+move_x, y+move_y, z+move_z)
	 * with focal length FOCAL, so a point at depth FOCAL before the camera at rest keeps its place
	 * and scale; farther points shrink toward the screen centre. Results in last_frustum_*.
	 */
	public void CameraFrustum_zoom(int px, int py, int scaleX, int scaleY, int pz) {
		int d = Math.max(1, pz - z - move_z);
		last_frustum_x = Graph.lcd_cw + (px - x - move_x) * FOCAL / d;
		last_frustum_y = Graph.lcd_ch + (py - y - move_y) * FOCAL / d;
		last_frustum_scale_x = scaleX * FOCAL / d;
		last_frustum_scale_y = scaleY * FOCAL / d;
	}
}
