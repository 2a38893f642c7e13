/*
 * Keeps a static, ordered list of scene events (speech scripts, animations and simple speech
 * bubbles) in parallel arrays, with eventCnt as the index of the last used slot and -1 meaning
 * empty. Entries arrive through AddLoad or AddObj, and KeyControl, Update and Paint walk the list
 * in order, dispatching on event_kind. Update and Paint remove an entry through DeleteIndex once
 * it reports completion, and DeleteIndex frees the object and shifts later entries down so the
 * list stays packed.
 */
package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.cons;
import com.zenrovia.game.newdetectgost.lib.AniContainer;
import com.zenrovia.game.newdetectgost.lib.ClbLoader;
import com.zenrovia.game.newdetectgost.lib.KeyAniManager;

public class SceneEventManage
{
	public static final int REG_EVT_KIND_SPEECH = 0;
	public static final int REG_EVT_KIND_ANI = 1;
	public static final int REG_EVT_KIND_SIMPLE_SPEECH = 2;

	public static final int REG_EVENT_MAXNUM = 10;

	public static int eventCnt;
	public static int[] event_kind = new int[REG_EVENT_MAXNUM];
	public static int[] event_param1  = new int[REG_EVENT_MAXNUM];
	public static int[] event_param2  = new int[REG_EVENT_MAXNUM];
	public static Object [] event_obj = new Object[REG_EVENT_MAXNUM];

	public static void init()
	{
		// Must run before the first add, since the field's default of 0 would make slot 0 count as
		// an entry.
		eventCnt = -1;
	}

	/**
	 * Loads a speech script or animation resource named by param and appends it; returns 0 and
	 * adds nothing if loading fails. Any other kind, simple speech included, returns 1 without
	 * adding an entry.
	 */
	public static int AddLoad( int kind, int param )
	{
		if( kind == REG_EVT_KIND_SPEECH )
		{
			SceneSpeech pspObj = new SceneSpeech();
			if( pspObj.LoadBinary( param ) == false )
				return 0;

			eventCnt++;
			event_kind[eventCnt] = kind;
			event_obj[eventCnt] = pspObj;
		}
		else if( kind == REG_EVT_KIND_ANI )
		{
			AniContainer aniPtr = ClbLoader.CreateAniContainer( param );
			if( null == aniPtr )
				return 0;

			eventCnt++;
			event_kind[eventCnt] = kind;
			event_obj[eventCnt] = aniPtr;            
		}

		return 1;
	}


	/**
	 * Appends an object the caller already built, such as a SimpleSpeechObj; kind must match its
	 * class because every later pass casts by kind. Callers keep the list under REG_EVENT_MAXNUM
	 * entries, as the next slot is taken without a bounds check.
	 */
	public static void AddObj( int kind, Object obj )
	{
		eventCnt++;
		event_kind[eventCnt] = kind;
		event_obj[eventCnt] = obj;
	}

	/**
	 * Frees the entry by kind and closes the gap: with eventCnt 3, deleting index 1 copies slots 2
	 * and 3 down to 1 and 2, clears slot 3 and leaves eventCnt at 2.
	 */
	public static boolean DeleteIndex( int index )
	{
		if( index > eventCnt ) return false;

		if( event_kind[index] == REG_EVT_KIND_ANI )
		{
			cons.SAFE_DELETE_ANICONTAINER( (AniContainer) event_obj[index] );
			event_obj[index] = null;
		}
		else if( event_kind[index] == REG_EVT_KIND_SPEECH )
		{
			((SceneSpeech) event_obj[index]).Free(true);
			event_obj[index] = null;
		}
		else if( event_kind[index] == REG_EVT_KIND_SIMPLE_SPEECH )
		{
			((SimpleSpeechObj) event_obj[index]).Free();
			event_obj[index] = null;
		}

		// Shift the following entries down over the removed slot
		if( index < eventCnt )
		{        
			System.arraycopy( event_kind, index + 1, event_kind, index, eventCnt - index );
			System.arraycopy( event_param1, index + 1, event_param1, index, eventCnt - index );
			System.arraycopy( event_param2, index + 1, event_param2, index, eventCnt - index );
			System.arraycopy( event_obj, index + 1, event_obj, index, eventCnt - index );
		}

		event_obj[eventCnt] = null;
		eventCnt--;

		return true;
	}

	public static void DeleteAll()
	{

		int i;
		// Deleting from the end means no entry is shifted before it is freed.
		for( i = eventCnt; i >= 0; i-- )
			DeleteIndex( i );
	}

	public static int KeyControl( int keyCode )
	{
		for( int i=0; i<=eventCnt; i++ )
		{
			if( event_obj[i] == null )
				continue;

			// Animations take no key input
			if( event_kind[i] == REG_EVT_KIND_ANI )
				;
			else if( event_kind[i] == REG_EVT_KIND_SPEECH )
				((SceneSpeech) event_obj[i]).KeyControl( keyCode );
			else
				((SimpleSpeechObj) event_obj[i]).KeyControl( keyCode );
		}

		return 0;
	}

	public static int Update()
	{
		for( int i = 0; i <= eventCnt; i++ )
		{
			if( event_obj[i] == null )
				continue;

			if( event_kind[i] == REG_EVT_KIND_ANI )
			{
				int ret = AniContainer.Update( (AniContainer) event_obj[i] );
				if( ret > 0 )
				{
					// Stepping i back makes the entry shifted into this slot still run in the same
					// pass.
					DeleteIndex( i );
					i--;
				}
			}
			else if( event_kind[i] == REG_EVT_KIND_SPEECH )
			{
				int ret = ((SceneSpeech) event_obj[i]).Run();
				if( ret < 0 )
				{
					DeleteIndex( i );
					i--;
				}
			}
			else
			{                
				int ret = ((SimpleSpeechObj) event_obj[i]).Run();
				if( ret < 0 )
				{
					DeleteIndex( i );
					i--;                
				}
			}
		}

		// The new last index, -1 once every entry has finished.
		return eventCnt;
	}

	public static void Paint()
	{
		for( int i = 0; i <= eventCnt; i++ )
		{
			if( event_obj[i] == null )
				continue;

			if( event_kind[i] == REG_EVT_KIND_ANI )
			{
				// An animation can also finish while painting and is removed the same way as in
				// Update.
				int ret = KeyAniManager.Paint_OP_Container_Ani( (AniContainer) event_obj[i],
						((AniContainer) event_obj[i]).tick, event_param1[i], event_param2[i], 
						0, 100, 100, 0, 0, 0, 0, 0L );
				if( ret > 0 )
				{
					DeleteIndex( i );
					i--;
				}
			}
			else if( event_kind[i] == REG_EVT_KIND_SPEECH )
			{
				Applet.script.SetCurFileSpeechObj( (SceneSpeech) event_obj[i] );
				((SceneSpeech) event_obj[i]).Draw();
			}
			else
				((SimpleSpeechObj) event_obj[i]).Draw();
		}
	}
}
