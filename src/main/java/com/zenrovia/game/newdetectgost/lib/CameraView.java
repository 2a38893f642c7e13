package com.zenrovia.game.newdetectgost.lib;

/** The scene camera of SceneSpeech. */
public class CameraView {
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

	public void CameraFrustum_zoom(int _x, int _y, int scaleX, int scaleY, int _z) {
		last_frustum_x = _x;
		last_frustum_y = _y;
		last_frustum_scale_x = scaleX;
		last_frustum_scale_y = scaleY;
	}
}
