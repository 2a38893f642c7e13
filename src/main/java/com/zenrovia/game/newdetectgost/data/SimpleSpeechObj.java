/*
 * Shows one character with a speech bubble whose text comes line by line from a registered text
 * file. Load fills the fields and opens the bubble as state 1, KeyControl advances lines on a key
 * press or starts closing as state 2 after line_end, Run counts ticks and reports -1 once the
 * close has played, and Draw fades the character and draws the bubble. Free releases the
 * character's data and returns every field to its init value.
 */
package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.cons;
import com.zenrovia.game.newdetectgost.lib.ClbLoader;
import com.zenrovia.game.newdetectgost.lib.ClbTextData;
import com.zenrovia.game.newdetectgost.lib.Graph;
import com.zenrovia.game.newdetectgost.lib.PixelOp;

public class SimpleSpeechObj
{
	public byte state;
	public int state_tick;	

	public short window_x,window_y;
	public short window_w,window_h;

	public short char_kind;
	public short char_face;
	public short char_motion;
	public short char_dir;

	public short file_id;
	public short line_start,line_end,line_cur;

	public String speechStr;
	public short speechWordLen;
	public short speechWordPos;
	public boolean bSpeechDone;

	public void init()
	{
		state = 0;
		state_tick = 0;

		line_start = line_end = line_cur =0;
		char_kind = char_dir = char_face = char_motion = 0;
		bSpeechDone = false;
		speechWordLen = speechWordPos = 0;
		file_id = 0;

		window_x = window_y = window_w = window_h = 0;
		speechStr=null;
	}

	/**
	 * Line _line_start of file _file_id is used as a format string with buf substituted when buf
	 * is given; returns false, leaving the fields unchanged, if that line is missing or empty.
	 */
	public boolean Load( int _file_id, int _character_index, int _pos_dir, 
			int _line_start, int _line_end, int _motion, int _face, String buf )
	{
		String tempStr;
		tempStr = ClbLoader.LoadStringLine_RegFile( _file_id, _line_start );
		if( tempStr == null || tempStr.length() < 1 )
			return false;

		if( buf == null )
			speechStr = tempStr;
		else
			speechStr = String.format( tempStr, buf );
		speechWordLen = (short)speechStr.length();
		speechWordPos = 0;
		bSpeechDone = true;

		line_cur = line_start = (short)_line_start;
		line_end = (short)_line_end; 
		char_kind = (short)_character_index;
		char_dir = (short)_pos_dir;
		char_face = (short)_face;
		char_motion = (short)_motion;
		file_id = (short)_file_id;

		state = 1;
		state_tick = 0;

		CharacterManager.ChangeMotion( char_kind, _motion, 0 );
		CharacterManager.GetGameCharByIndex( char_kind ).draw_state = 0;

		return true;
	}

	public boolean Free()
	{	
		CharacterManager.FreeData( char_kind );
		init();

		return true;
	}

	public int KeyControl( int key )
	{
		if( key == 0 )
			return 0;

		// Only a key that KeyPressCheck_Ctrl(16) accepts acts; past line_end the close starts.
		// Each new line resets state_tick, which restarts the fade-in and the 50-tick limit in
		// Run. Returns 0 if the next line cannot be loaded.
		if( Applet.KeyPressCheck_Ctrl( 16 ) )
		{
			if( line_cur >= line_end )
			{
				state = 2;
				state_tick = 0;
			}
			else
			{
				line_cur++;
				speechStr = ClbLoader.LoadStringLine_RegFile( file_id, line_cur );

				if( speechStr == null || speechStr.length() < 1 )
					return 0;

				speechWordLen = (short)speechStr.length();
				speechWordPos = 0;
				bSpeechDone = false;

				state_tick = 0;
			}
		}

		return 1;
	}	

	public int Run()
	{
		// After 51 ticks without a reset the close starts; in state 2, ticks 1 to 3 return 0 and
		// tick 4 returns -1, which tells SceneEventManage to delete the object.
		if( ++state_tick > 50 )
		{
			state = 2;
			state_tick = 0;
		}

		if( state == 2 && state_tick >3 )
			return -1;

		return 0;
	}

	public void Draw()
	{
		// Fade out while closing, fade in during the first ticks
		Applet.gPixelOp.kind = 0;
		// The fade value steps by 64 per tick: 0, 64, 128, 192 over ticks 0 to 3 when opening, the
		// reverse when closing. Only Draw_xy receives these values.
		if( state == 2 )
			PixelOp.set( Applet.gPixelOp, 1, (3-state_tick)*64, -16777216L );
		else if( state == 1 && state_tick < 4 )
			PixelOp.set( Applet.gPixelOp, 1, state_tick*64, -16777216L );

		// For a clip starting at 0 with width 480 and ratio_lcd 1, direction 0 gives x 120,
		// direction 2 gives 360 and any other 240.
		int pos_x, pos_y = Graph.lcd_h + 5;
		if( char_dir == 0 )
			pos_x = (int) ((Applet.gameScript.scene_clip_x + 120.0F*Applet.ratio_lcd) );
		else if( char_dir == 2 )
		{
			pos_x = (int) (Applet.gameScript.scene_clip_x + Applet.gameScript.scene_clip_width - 120.0F*Applet.ratio_lcd);
		}
		else
			pos_x = Applet.gameScript.scene_clip_x + (Applet.gameScript.scene_clip_width/2);


		Graph.SetClip( Applet.gameScript.scene_clip_x, Applet.gameScript.scene_clip_y, Applet.gameScript.scene_clip_width, Applet.gameScript.scene_clip_height );

		if( CharacterManager.GetGameCharacterStyle( char_kind ) == CharacterManager.GAME_CHARACTER_KIND_WOMAN )
		{
			GameCharInfo_Woman pWomanInfo = (GameCharInfo_Woman)CharacterManager.character[char_kind].charInfo;
			CharacterManager.DrawStrip( char_kind, pos_x, pos_y, 100, pWomanInfo.m_stripStep, CharacterManager.STRIP_MAXNUM_NORMAL, true, 0,null );		
		}
		else
			CharacterManager.Draw_xy( char_kind, pos_x, pos_y, Applet.gPixelOp.kind, Applet.gPixelOp.value, Applet.gPixelOp.color, 0 );

		// The bubble appears only after the fourth tick of a state, so it stays hidden during both
		// fades.
		if( state_tick > 3 )
		{
			// Integer division estimates the wrapped line count: a 450-pixel string at ratio_lcd 1
			// gives 2, so the box height is twice the font height plus 30, or plus 40 on other
			// screens.
			int gap = ClbTextData.GetStringWidth( speechStr ) / (int)(200 * Applet.ratio_lcd);

			// Bubble sits right of a left-side character, otherwise to the left
			if( char_dir == 0 )
				pos_x = pos_x + (int)(80*Applet.ratio_lcd);
			else
				pos_x = pos_x - (int)(320*Applet.ratio_lcd);

			pos_y = Graph.lcd_ch;

			// lcd_kind 0 uses a 160-wide box with text wrapped at 150, other values a 240-wide box
			// wrapped at 220; with the earlier numbers the box starts at x 200 for direction 0 and
			// 40 for direction 2.
			if( Applet.lcd_kind == 0 )
			{
				Graph.DrawFillRoundRect( pos_x, pos_y, 160, cons.SYSFONT_MIDDLE_HEIGHT * gap +30, 0,0,2, -16777216L, -1L );
				Graph.SetColor( -1 );
				ClbTextData.DrawMultiLineString( speechStr, pos_x + 10, pos_y + 10, pos_x +150, 3,0,-1, cons.SYSFONT_MIDDLE_HEIGHT, -1 );
			}
			else
			{
				Graph.DrawFillRoundRect( pos_x, pos_y, 240, cons.SYSFONT_MIDDLE_HEIGHT * gap +40, 0,0,2, -16777216L, -1L );
				Graph.SetColor( -1 );
				ClbTextData.DrawMultiLineString( speechStr, pos_x + 10, pos_y + 10, pos_x +220, 3,0,-1, cons.SYSFONT_MIDDLE_HEIGHT, -1 );
			}
		}

		Graph.ResetClip();
	}
}
