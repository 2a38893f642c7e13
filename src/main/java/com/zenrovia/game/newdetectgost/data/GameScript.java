/*
 * Sets up and runs one scripted scene. Set turns a script kind and three parameters into a scene
 * resource id, an optional line range and a scene kind, then registers a speech, animation or
 * simple speech object with SceneEventManage and configures touch buttons. After Set, KeyProcess
 * forwards keys to SceneEventManage, Run advances tick and ends the scene when
 * SceneEventManage.Update returns a negative value, and Draw paints it. Free calls Sound.stop(2)
 * and clears scriptMode; Run calls it itself when the scene ends.
 */
package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.Rid;
import com.zenrovia.game.newdetectgost.TouchScreen;
import com.zenrovia.game.newdetectgost.lib.Graph;

public class GameScript {

    public static final int	SCENE_VIEW_SCRIPT				= 5;
    
   	public  static final int STORYMODE_SCRIPT				= 0;
   	
   	public	static final int STORYMODE_STEP_1				= 0;
   	public	static final int STORYMODE_STEP_2				= 1;
   	public	static final int STORYMODE_STEP_3				= 2;
   	public	static final int STORYMODE_STEP_END				= 3;

   	public  static final int STORYMODE_SCRIPT_HERO_ALLIN	= 10;
   	public  static final int STORYMODE_GAME_EXPLAIN			= 11;
  	
   	public	static final int EXMODE_STEP_PROLOGUE			= 0;
   	public	static final int EXMODE_STEP_1					= 1;
   	public	static final int EXMODE_STEP_2					= 2;
   	public	static final int EXMODE_STEP_3					= 3;
   	public	static final int EXMODE_STEP_4					= 4;
   	public	static final int EXMODE_STEP_END				= 5;

   	public	static final int EXMODE_SCRIPT					= 1;
   	public  static final int GALLERYMODE_SCRIPT   			= 2;

    // ---------------------------------------
   	public  int scriptMode;

    public int	scene_id;
    public int	scene_kind;
    public int	tick;

    public int	script_kind, script_param, script_param2, script_param3;
    public int	char_kind;
    public int	char_motion;
    public int	char_dir;
    public int	char_draw_kind;
    /**
     * A bound of -1 means no bound; Set resets both to -1, and only some kinds fill them.
     */
    public int line_start,line_end;
    public int 	scene_clip_x,scene_clip_y;
    public int	scene_clip_width,scene_clip_height;
    public String	str_data;
    public String	speechStr;
    public void init(){
		scriptMode	= 0;
	}
	/**
	 * Returns false only when a simple speech object fails to load; by then scriptMode is already
	 * 1 and character data has already been freed.
	 */
	public boolean Set(int kind, int param, int param2, int param3){
    	
        line_start = -1;
        line_end						= -1;
    	
    	script_kind	= kind;
    	script_param	= param;
    	script_param2	= param2;
    	script_param3	= param3;
        
		// Restarting tick makes KeyProcess ignore input for the first 5 frames of the new scene.
		tick				= 0;				

		scriptMode = 1;

	    char_draw_kind	= 0;
	    scene_clip_x	= 0; 			scene_clip_y		= 0;
		scene_clip_width		= Graph.lcd_w;
		scene_clip_height		= Graph.lcd_h;

    	// scene_kind : 0 = 대사 스크립트, 1 = 이벤트 스크립트, 2 = 단순 대사 오브젝트
    	switch(kind){
    	// Parameter 0 picks a story scene by episode param2 and step param3. Parameter 1 picks
    	// extra episode param2 and takes its start line from param3, where an unlisted step leaves
    	// line_start at -1. Any other value falls back to scene 0.
    	case SCENE_VIEW_SCRIPT:		if( param == 0 ){ 
										// 스토리 모드
										 scene_id		= CharacterManager.sceneModeFileStart_Story + (param2*(CharacterManager.STORY_EPISODE_STEP_SCENE_MAXNUM)) + param3;
										 scene_kind		= 0;
									}else if( param == 1 ){
										//서브 모드
										 scene_id		= CharacterManager.sceneModeFileStart_Ex + param2;
										 scene_kind		= 0;
										
										switch(param3){
										case EXMODE_STEP_PROLOGUE:		line_start= 0;				break;
										case EXMODE_STEP_1:				line_start= 8;				break;
										case EXMODE_STEP_2:				line_start= 13;				break;
										case EXMODE_STEP_3:				line_start= 18;				break;
										case EXMODE_STEP_4:				line_start= 23;				break;
										case EXMODE_STEP_END:			line_start= 28;				break;
										}
										
									}else{
										 scene_id		= 0;
										 scene_kind		= 0;
									}
    		break;
		// Episode and step are clamped first, so the step switch always sets line_start: 0 for the
		// prologue, then every 5 lines from 8 to 28; line_end stays -1.
		case EXMODE_SCRIPT:			int episode = param;
										if( episode < 0 ) episode = 0;
										else if( episode > CharacterManager.EX_EPISODE_MAXNUM-1 ) episode = CharacterManager.EX_EPISODE_MAXNUM-1;

										if( param2 < 0 ) param2 = 0;
										else if( param2 > EXMODE_STEP_END ) param2 = EXMODE_STEP_END;

										 scene_id		= CharacterManager.sceneModeFileStart_Ex + episode;
										 scene_kind		= 0;

										switch(param2){
										case EXMODE_STEP_PROLOGUE:		line_start= 0;				break;
										case EXMODE_STEP_1:				line_start= 8;				break;
										case EXMODE_STEP_2:				line_start= 13;				break;
										case EXMODE_STEP_3:				line_start= 18;				break;
										case EXMODE_STEP_4:				line_start= 23;				break;
										case EXMODE_STEP_END:			line_start= 28;				break;
										}
										break;
		// Story is clamped to 1..12 and strip to 0..STRIP_MAXNUM_NORMAL, and story 1 maps to
		// offset 0 from sceneModeFileStart_Gallery.
		case GALLERYMODE_SCRIPT:	int story_num = param, strip_num = param2;
										if(story_num < 1)	story_num = 1;
										else if(story_num > 12)	story_num = 12;
									
										if(strip_num < 0)	strip_num = 0;
										else if(strip_num > CharacterManager.STRIP_MAXNUM_NORMAL)	strip_num = CharacterManager.STRIP_MAXNUM_NORMAL;
										
							
										// 사진 모드
										 scene_id		= CharacterManager.sceneModeFileStart_Gallery + story_num - 1;
										
										// Picks a single line: strip_num plus 0, 3 or 5 for param3
										// of 0, 1 or anything else. Example: story 3, strip 1,
										// param3 1 gives scene offset 2 and line_start = line_end
										// = 4.
										if(param3 == 0)	
											{line_start = strip_num;															line_end = strip_num;}
										else if(param3 == 1)												
											{line_start = strip_num+3;														line_end = strip_num+3;}
										else													
											{line_start = strip_num+5;														line_end = strip_num+5;}
										 char_kind		= story_num;
										 char_dir		= 1;
										 char_draw_kind= 0;	 char_motion	= 0;
										// scene_clip_x was reset to 0 above, so this always yields
										// 20.
										scene_clip_x	+= 20;
										 scene_kind		= 2;
										
										
		
					
										break;
		case STORYMODE_SCRIPT_HERO_ALLIN:
									 scene_kind		= 0;
									 scene_id		= Rid.hero_allin;
									break;
		case STORYMODE_GAME_EXPLAIN:
									 scene_kind		= 0;
									 scene_id		= Rid.gamehelp;
									break;
		case STORYMODE_SCRIPT:
				 					 scene_kind		= 0;
									// A story call with nonzero param3 on a step before the end
									// loads the reconnect scene. Otherwise id = story start +
									// param*STORY_EPISODE_STEP_SCENE_MAXNUM + param2; episode 2,
									// step 1 gives start + 2*max + 1.
									if( param2 != STORYMODE_STEP_END && param3 != 0 )
										scene_id		= Rid.story_game_reconnect;
									else
										scene_id		= CharacterManager.sceneModeFileStart_Story + (param*(CharacterManager.STORY_EPISODE_STEP_SCENE_MAXNUM)) + param2;

									break;
    	// Unknown kinds become a simple speech object on scene 0.
    	default:										 scene_kind		= 2;
												 scene_id		= 0;
    	}
        
    	// Character data is released before the new scene loads, whatever the kind.
    	CharacterManager.FreeDataAllCharacter();
    	if( scene_kind == 0 ){
    		if( SceneEventManage.AddLoad(SceneEventManage.REG_EVT_KIND_SPEECH, scene_id) > 0){
    			((SceneSpeech)SceneEventManage.event_obj[SceneEventManage.eventCnt]).SetLineRange(line_start, line_end);
    			((SceneSpeech)SceneEventManage.event_obj[SceneEventManage.eventCnt]).SetLine(line_start >= 0 ? line_start : 0);
    		}
    	}else if( scene_kind == 1 ){
    		SceneEventManage.AddLoad(SceneEventManage.REG_EVT_KIND_ANI, scene_id);
    	}else{
    		SimpleSpeechObj obj = new SimpleSpeechObj();
    		// A failed load returns before anything is registered or any buttons are set.
    		if( obj.Load(scene_id, char_kind, char_dir, line_start, line_end, char_motion, char_draw_kind, str_data) == false ){
    			return false;
    		}
    		SceneEventManage.AddObj(SceneEventManage.REG_EVT_KIND_SIMPLE_SPEECH, obj);
    	}
    	if( scene_kind == 0 ){
    		// Speech scenes get two buttons: id 11 near the bottom-right corner and id 16 covering
    		// the whole screen.
    		TouchScreen.mButton[0].SetButton(11, Graph.lcd_w-80, Graph.lcd_h-25, 100, 60, 1, 1, 0, 0);
    		TouchScreen.mButton[1].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
    		TouchScreen.button_count = 2;
    	}else{
    		// Every other scene kind uses screen layout 2 instead of these buttons.
    		TouchScreen.SetScreen(2, 0, 0);
    	}    

    	return true;
    }
    
    public boolean Free(){
    	Sound.stop(2);			//스크립트 출력 도중 사운드는 해제 되야한다.
		scriptMode = 0;
		
    	// Set later passes str_data to SimpleSpeechObj.Load, so after Free it passes an empty
    	// string.
    	str_data = "";
    	
    	return true;
    }
    
    public boolean KeyProcess(int keyCode){
    	
    	if( keyCode != 0 ){
    		// This is the same 5-tick input delay as at the start of a scene; early keys return
    		// false.
    		if( tick < 5 ) return false;
            					
    		//스토리 모드는 모든 입력이 Script Manage 로
    		SceneEventManage.KeyControl(keyCode);
    		
    		return true;
    	}
    	
    	return false;
    }
    
    public int Run(){
    	tick++;
    	
		// Free runs here on a negative result and 1 tells the caller the scene is over; otherwise
		// the result is 0.
		if( SceneEventManage.Update() < 0 ){
			Free();
			return 1;
		}
    	return 0;
    }
    public void Draw(){
    	SceneEventManage.Paint();
    }
}
