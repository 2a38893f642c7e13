/*
 * Plays a scripted dialogue scene from a binary blob. SetBinary splits the blob into a table of
 * speech lines and a set of per-line command elements. SetLine and StartSpeech pick a line, decode
 * its speaker, face and text, and unpack that line's commands into cmd_list. Each frame Run counts
 * down waits, lets CommandCheck apply commands before, during and after the text reveal, advances
 * the revealed character count and steps queued camera commands. Draw then renders sky,
 * background, script-drawn layers, characters and the text window, projected through cameraView
 * when the camera is on. A blob must be loaded before SetLine, and the state is shared with static
 * data in Applet, CharacterManager and ClbTextData.
 */
package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.ResourceManager;
import com.zenrovia.game.newdetectgost.Rid;
import com.zenrovia.game.newdetectgost.cons;
import com.zenrovia.game.newdetectgost.lib.AniContainer;
import com.zenrovia.game.newdetectgost.lib.CameraView;
import com.zenrovia.game.newdetectgost.lib.ClbLoader;
import com.zenrovia.game.newdetectgost.lib.ClbTextData;
import com.zenrovia.game.newdetectgost.lib.ClbUtil;
import com.zenrovia.game.newdetectgost.lib.Graph;
import com.zenrovia.game.newdetectgost.lib.PixelOp;
import com.zenrovia.game.newdetectgost.lib.ScriptCode_Base;
import com.zenrovia.game.newdetectgost.lib.ScriptCode_Obj;
import com.zenrovia.game.newdetectgost.lib.ScriptInstance;
import com.zenrovia.game.newdetectgost.lib.myImage;
import com.zenrovia.game.newdetectgost.lib.myViewRes;
import com.zenrovia.game.newdetectgost.lib.stVector3;

/**
 * One instance holds one loaded scene in public mutable fields, and is reused line after line
 * through SetLine without reparsing the blob.
 */
public class SceneSpeech
{

	/**
	 * Set to 0 by init, 1 by StartSpeech and -1 when the scene ends; Run returns -1 and Draw
	 * returns early while it is negative.
	 */
	public  int speechMode;
	/**
	 * Counts Run calls since the last init, including frames spent in waitTime.
	 */
	public  int tick;

	/**
	 * Set only by SetLineRange: a negative start becomes 0 and a negative end becomes line_total.
	 */
	public  short line_start;
	public  short line_end;
	/**
	 * Raw payloads copied out of kind 43 commands during StartSpeech; slot 6 of such a command row
	 * holds its index here, and CommandApply copies the payload into directDraw_data.
	 */
	public  int byteData_count;
	public  byte[][] byteData_list;
	
	/**
	 * Up to 30 rows of 15 bytes: byte 0 is the command kind, byte 1 the trigger (0 runs before the
	 * text, n > 0 once n characters are shown), bytes 2 onward are kind-specific parameters.
	 */
	public  int cmd_count;
	public  byte[][] cmd_list;
	/**
	 * While positive, Run decrements it and returns before anything else, and KeyControl discards
	 * key presses.
	 */
	public  short waitTime;
	/**
	 * Counted down in Run after CommandCheck, so commands still run while it is positive but the
	 * text does not advance.
	 */
	public  short speechDelay;
	
	public  boolean bSpeechDone;
	/**
	 * 0 while pre-text commands are pending, 1 while the text is being revealed, -1 once all of it
	 * is shown; CommandCheck picks its phase from this value.
	 */
	public  int speechState;
	public  short speechState_tick;
	public  int speechDone_tick;
	public  short line_tick;
	public  int curSpeechChara;
	public  int speechCharaFace;
	public  boolean bSpeechWindow;
	public  int windowType;
	public  String speechWord;
	public  short speechWordPos;
	public  short speechWordLen;
	
	/**
	 * Speech records with the 4-byte blob header removed: a table of 2-byte offsets, one per line,
	 * followed by the line records those offsets point into.
	 */
	public  byte[] data;
	public  short data_length;
	/**
	 * One row per command element: a 2-byte line id, a 1-byte command count, then the raw command
	 * bytes, as rebuilt by SetBinary.
	 */
	public  byte[][] elem_arr;
	public  short elem_id_total;
	public  short scene_id;
	public  short line_total;
	/**
	 * -1 after init, meaning no line is selected yet; IncreaseLine can leave it equal to
	 * line_total.
	 */
	public  short line_cur;
	/**
	 * Offset into data of the current line's record, read from the offset table by SetLine.
	 */
	public  short line_point;

	public  int characterCount;
	/**
	 * Ids of characters taking part in the scene, appended by CheckAddChara; a character's slot
	 * here also selects its vector3_character entries during camera drawing.
	 */
	public  int[] characterList;
	
	public static final int CAMCMD_KIND_MOVING = 0;
	public static final int CAMCMD_KIND_SHAKE = 1;
	public static final int CAMCMD_KIND_DIRECT_MOVE = 2;

	/**
	 * Capacity of the camera command queue; AddCamCmd drops commands once this many are queued.
	 */
	public static final int CAMCMD_LIST_MAXNUM = 10;
	
	/**
	 * Number of live entries in the parallel camCmd arrays below; the same index addresses one
	 * command in every array.
	 */
	public  int camCmdCount;
	public  byte[] camCmdKind;//	0: move   1: shake  2:pixel
	public  byte[]	camCmd_layerKind;
	public  short[]	camCmd_layerIndex;
	public  byte[]	camCmd_workKind;
	public  byte[]	camCmd_frame;
	public  int[]	camCmd_move;

	
	public  CameraView cameraView;
	public int script_ccur;
	/**
	 * Direct-draw layer index after which Draw fills the screen with the pixel effect when
	 * pixelMethod is 1; 10 matches none of layers 0 to 7, so only the end-of-scene fill in camera
	 * mode remains.
	 */
	public int cameraPixelLayer;
	
	//direct image sprite
	public  myViewRes[] directDraw_resList;
	/**
	 * Ten slots of byte scripts run by DrawDirect: Draw runs 0 to 4 before the characters, 5 to 7
	 * after them and 8 to 9 last, outside the camera branch; directDraw_resList holds the matching
	 * view resources.
	 */
	public  byte[][] directDraw_data;
	
	/**
	 * Scripts built from inline code in kind 49 commands; Free releases them according to each
	 * script's kind.
	 */
	public  ScriptInstance[] scriptInst_list;
	public  int scriptInst_count;
	
	public  myImage imgBottom;
	public  myImage imgCurtain;
	public  myImage imgSkip;
	
	//layer offset vector
	public  stVector3[] vector3_layer;
	/**
	 * Shake offsets written by UpdateCamCmd and added to vector3_layer (and the character offsets
	 * to vector3_character) when Draw positions a layer or a character.
	 */
	public  stVector3[] vector3_layer_offset;
	public  stVector3[] vector3_character;
	public  stVector3[] vector3_character_offset;
	
	/**
	 * The camera command arrays are allocated only here because Free never releases them;
	 * initStructure allocates everything that Free sets to null.
	 */
	public SceneSpeech()
	{
		camCmdKind = new byte[CAMCMD_LIST_MAXNUM];
		camCmd_layerKind = new byte[CAMCMD_LIST_MAXNUM];
		camCmd_layerIndex = new short[CAMCMD_LIST_MAXNUM];
		camCmd_workKind = new byte[CAMCMD_LIST_MAXNUM];
		camCmd_frame = new byte[CAMCMD_LIST_MAXNUM];
		camCmd_move = new int[CAMCMD_LIST_MAXNUM];
		initStructure();
	}
	
	/**
	 * Allocates the containers that Free drops, so it must run again before a freed instance is
	 * reused; SetBinary does this right after Free.
	 */
	public void initStructure()
	{
		characterCount = 0;
		characterList = new int[10];
		cmd_list = new byte[30][];
		for(int i=0;i<30;i++)
			cmd_list[i] = new byte[15];
		byteData_list = new byte[30][];
		
		directDraw_resList = new myViewRes[10];
		directDraw_data = new byte[10][];
		scriptInst_list = new ScriptInstance[5];
		cameraView = new CameraView();
		
		vector3_layer = new stVector3[10];
		vector3_layer_offset = new stVector3[10];
		for(int i=0;i<10;i++){
			// Layers start at depth 1000 and characters at depth 500; CamInit restores the same
			// defaults.
			vector3_layer[i] = new stVector3(0,0,1000);
			vector3_layer_offset[i] = new stVector3();
		}
		vector3_character = new stVector3[10];
		vector3_character_offset = new stVector3[10];
		for(int i=0;i<10;i++){
			vector3_character[i] = new stVector3(0,0,500);
			vector3_character_offset[i] = new stVector3();
		}
	}
	
	
	/**
	 * Resets per-scene counters and the camera without freeing any data, so a loaded blob
	 * survives; EndSpeech, KeyControl and SetBinary all finish through it.
	 */
	public void init()
	{
		bSpeechDone = false;
		cmd_count = 0;
		speechState = 0;
		waitTime = 0;
		speechDelay = 0;
		line_cur = -1;
		characterCount = 0;
		speechMode = 0;
		scriptInst_count = 0;
		line_tick = 0;
		speechState_tick = 0;
		speechDone_tick = 0;
		tick =0;
		// 10 selects no in-scene layer for the pixel fill; see cameraPixelLayer.
		cameraPixelLayer = 10;
		CamInit();
	}
	
	/**
	 * Puts the camera back at the screen centre with zero depth and no shake, hides it, empties
	 * the command queue and restores every layer and character vector to its default depth.
	 */
	public void CamInit()
	{
		cameraView.init();
		camCmdCount = 0;
		cameraView.visible = 0;
		cameraView.x = Graph.lcd_cw;
		cameraView.y = Graph.lcd_ch;
		cameraView.z = 0;
		cameraView.move_z = 0;
		cameraView.move_y = 0;
		cameraView.move_x = 0;
		for(int i=0;i<10;i++){
			vector3_layer[i].init(0, 0, 1000);
			vector3_layer_offset[i].init();
		}
		for(int i=0;i<10;i++){
			vector3_character[i].init(0,0,500);
			vector3_character_offset[i].init();
		}
	}
	
	
	/**
	 * Queues one camera command; when the queue is full the command is dropped. Frame and work
	 * kind are narrowed to bytes and the layer index to a short, so a frame count must fit in
	 * 0..127 to run.
	 */
	public void AddCamCmd(int _camKind, int _layerKind, int _layerIndex, int _workKind, int _frame, int _move)
	{
		if(camCmdCount >= CAMCMD_LIST_MAXNUM)
			return;
		camCmdKind[camCmdCount] = (byte)_camKind;
		camCmd_layerKind[camCmdCount] = (byte)_layerKind;
		camCmd_layerIndex[camCmdCount] = (short)_layerIndex;
		camCmd_workKind[camCmdCount] = (byte)_workKind;
		camCmd_frame[camCmdCount] = (byte)_frame;
		camCmd_move[camCmdCount] = _move;
		camCmdCount++;
	}
	
	/**
	 * Called once per Run while the camera is visible. Each command first has its frame
	 * decremented and is then applied, so a command queued with frame 3 is applied four times (at
	 * frames 2, 1, 0 and -1) and is removed on the fifth call. Removal moves the last entry into
	 * the freed slot, so queue order is not kept.
	 */
	public void UpdateCamCmd()
	{
		int i,j;
		for(i = 0; i<camCmdCount; i++)
		{
			//finished command: replace it with the last one
			if(camCmd_frame[i] < 0)
			{
				// Shrinking the count first makes camCmdCount the index of the last entry, which
				// is copied over the finished one; i-- makes the loop examine the moved entry in
				// this same pass.
				camCmdCount--;
				
				camCmdKind[i] = camCmdKind[camCmdCount];
				camCmd_layerKind[i] = camCmd_layerKind[camCmdCount];
				camCmd_layerIndex[i] = camCmd_layerIndex[camCmdCount];
				camCmd_workKind[i] = camCmd_workKind[camCmdCount];
				camCmd_frame[i] = camCmd_frame[camCmdCount];
				camCmd_move[i] = camCmd_move[camCmdCount];
				i--;
				continue;
			}
			
			camCmd_frame[i]--;
			
			switch(camCmdKind[i])
			{
			case CAMCMD_KIND_MOVING:
				
				switch(camCmd_layerKind[i])
				{
				case 0://camera
					// The ones digit of the work kind selects the operation (0 add, 1 shake, 2
					// set) and the tens digit the axis (0 x, 1 y, 2 z); for example, 21 is a shake
					// on z and 12 sets y.
					switch(camCmd_workKind[i]%10)
					{
					case 0://add
						switch(camCmd_workKind[i]/10)
						{
						case 0://x
							cameraView.x += camCmd_move[i];
							break;
						case 1://y
							cameraView.y += camCmd_move[i];
							break;
						case 2://z
							cameraView.z += camCmd_move[i];
							break;
						}
						break;
					case 1://shake
						switch(camCmd_workKind[i]/10)
						{
						case 0://x
							// A shake flips sign on every application by the parity of the
							// remaining frames: with move 4 and frames 2, 1, 0 the offset goes +4,
							// -4, +4.
							cameraView.move_x = camCmd_frame[i]%2 == 0 ? camCmd_move[i] : -camCmd_move[i];
							break;
						case 1://y
							cameraView.move_y = camCmd_frame[i]%2 == 0 ? camCmd_move[i] : -camCmd_move[i];
							break;
						case 2://z
							cameraView.move_z = camCmd_frame[i]%2 == 0 ? camCmd_move[i] : -camCmd_move[i];
							break;
						}
						break;
					case 2://position
						switch(camCmd_workKind[i]/10)
						{
						case 0://x
							cameraView.x = camCmd_move[i];
							break;
						case 1://y
							cameraView.y = camCmd_move[i];
							break;
						case 2://z
							cameraView.z = camCmd_move[i];
							break;
						}
						break;
					}
					break;
				case 1://layer
					// Layers are addressed by the command's layer index, as Draw reads them.
					switch(camCmd_workKind[i]%10)
					{
					case 0://add
						switch(camCmd_workKind[i]/10)
						{
						case 0://x
							vector3_layer[camCmd_layerIndex[i]].x += camCmd_move[i];
							break;
						case 1://y
							vector3_layer[camCmd_layerIndex[i]].y += camCmd_move[i];
							break;
						case 2://z
							vector3_layer[camCmd_layerIndex[i]].z += camCmd_move[i];
							break;
						}
						break;
					case 1://shake
						switch(camCmd_workKind[i]/10)
						{
						case 0://x
							vector3_layer_offset[camCmd_layerIndex[i]].x = camCmd_frame[i]%2 == 0 ? camCmd_move[i] : -camCmd_move[i];
							break;
						case 1://y
							vector3_layer_offset[camCmd_layerIndex[i]].y = camCmd_frame[i]%2 == 0 ? camCmd_move[i] : -camCmd_move[i];
							break;
						case 2://z
							vector3_layer_offset[camCmd_layerIndex[i]].z = camCmd_frame[i]%2 == 0 ? camCmd_move[i] : -camCmd_move[i];
							break;
						}
						break;
					case 2://position
						switch(camCmd_workKind[i]/10)
						{
						case 0://x
							vector3_layer[camCmd_layerIndex[i]].x = camCmd_move[i];
							break;
						case 1://y
							vector3_layer[camCmd_layerIndex[i]].y = camCmd_move[i];
							break;
						case 2://z
							vector3_layer[camCmd_layerIndex[i]].z = camCmd_move[i];
							break;
						}
						break;
					}
					break;
				case 2://character
					// Character commands address a character id, which is mapped to its slot in
					// characterList; ids not in the list are ignored.
					j = CheckCharaListIndex(camCmd_layerIndex[i]);
					if(j >= 0)
						switch(camCmd_workKind[i]%10)
						{
						case 0://add
							switch(camCmd_workKind[i]/10)
							{
							case 0://x
								vector3_character[j].x += camCmd_move[i];
								break;
							case 1://y
								vector3_character[j].y += camCmd_move[i];
								break;
							case 2://z
								vector3_character[j].z += camCmd_move[i];
								break;
							}
							break;
						case 1://shake
							switch(camCmd_workKind[i]/10)
							{
							case 0://x
								vector3_character_offset[j].x = camCmd_frame[i]%2 == 0 ? camCmd_move[i] : -camCmd_move[i];
								break;
							case 1://y
								vector3_character_offset[j].y = camCmd_frame[i]%2 == 0 ? camCmd_move[i] : -camCmd_move[i];
								break;
							case 2://z
								vector3_character_offset[j].z = camCmd_frame[i]%2 == 0 ? camCmd_move[i] : -camCmd_move[i];
								break;
							}
							break;
						case 2://position
							switch(camCmd_workKind[i]/10)
							{
							case 0://x
								vector3_character[j].x = camCmd_move[i];
								break;
							case 1://y
								vector3_character[j].y = camCmd_move[i];
								break;
							case 2://z
								vector3_character[j].z = camCmd_move[i];
								break;
							}
							break;
						}
					break;
				}
				break;
			// Only layer kind 0 is handled here, and it drives camera rotation; only the ones
			// digit of the work kind is used.
			case CAMCMD_KIND_SHAKE:
				if(camCmd_layerKind[i] == 0)//camera rotation
				{
					switch(camCmd_workKind[i]%10)
					{
					case 0://add
						cameraView.rotate += camCmd_move[i];
						break;
					case 1://shake
						cameraView.move_rotate = camCmd_frame[i]%2 == 0 ? camCmd_move[i] : -camCmd_move[i];
						break;
					case 2://position
						cameraView.rotate = camCmd_move[i];
						break;
					}
				}
				break;
			// In this kind the fields carry other meanings: layer kind is the pixel effect kind,
			// layer index is its value and move is its colour, and the whole work kind (not its
			// digits) picks add, shake or set.
			case CAMCMD_KIND_DIRECT_MOVE:
				cameraView.pixel_kind = camCmd_layerKind[i];
				switch(camCmd_workKind[i])
				{
				case 0://add
					cameraView.pixel_value += camCmd_layerIndex[i];
					break;
				case 1://shake
					// Odd remaining frames set the shake value and even ones clear it, so the
					// effect blinks on and off each tick; it is cleared once more at frame 0 so it
					// does not stay on after the last odd tick.
					if(camCmd_frame[i]%2 == 1)
						cameraView.move_pixelVal = camCmd_layerIndex[i];
					else
						cameraView.move_pixelVal = 0;
					if(camCmd_frame[i] == 0)
						cameraView.move_pixelVal = 0;
					break;
				case 2://position
					cameraView.pixel_value = camCmd_layerIndex[i];
					break;
				}
				// ORing in 0xff000000 makes the colour fully opaque whatever alpha the command
				// held.
				cameraView.pixel_color = 0xff000000 | camCmd_move[i];
				break;
			}// end of "switch(camCmdKind[i])"
		}
	}
	
	/**
	 * Returns false if the id is already listed, otherwise appends it and returns true;
	 * CheckCharaAdded and CheckCharaListIndex run the same linear scan.
	 */
	public boolean CheckAddChara(int char_id)
	{
		int i;
		for(i = 0; i<characterCount; i++)
			if(characterList[i] == char_id) return false;
		//add chara id
		characterList[characterCount++] = (byte)char_id;
		return true;
	}
	
	public boolean CheckCharaAdded(int char_id)
	{
		int i;
		for(i = 0; i<characterCount; i++)
			if(characterList[i] == char_id) return true;
		return false;
	}
	
	/**
	 * Returns the slot of the id in characterList, or -1; the slot picks the vector3_character
	 * entries used by camera commands and by Draw.
	 */
	public int CheckCharaListIndex(int char_idx)
	{
		int i;
		for(i = 0; i<characterCount; i++)
			if(characterList[i] == char_idx) return i;
		return -1;
	}
	
	/**
	 * Tears down the scene: frees and resets the data of every listed character, optionally frees
	 * this object, then resets state and clears the background. The character loop has to come
	 * before init, which sets characterCount back to 0.
	 */
	public void EndSpeech(boolean bFreeThis)
	{
		int i;
		//delete chara resources
		for(i=0;i<characterCount;i++)
		{
			CharacterManager.FreeData(characterList[i]);
			CharacterManager.InitData(characterList[i]);
		}
		
		if(bFreeThis)
			Free(true);
		// speechMode is forced to -1 after init, which sets it to 0, so Run and Draw see the scene
		// as ended.
		init();
		speechMode = -1;
		
		Applet.screenManage.backPlace_kind = -1;
		Applet.screenManage.FreeAll();
	}
	
	/**
	 * Lets every listed character reset its per-line state before a new line's commands arrive.
	 */
	public void InitSpeechChar()
	{
		for(int i=0;i<characterCount;i++)
			CharacterManager.character[characterList[i]].InitSpeechLine();
	}
	
	
	/**
	 * Starts the line selected by SetLine, whose record is at line_point. It reads speaker, face
	 * and text, applies story overrides, word-wraps the text, resets the per-line counters and
	 * then unpacks the line's command element into cmd_list. Returns false only when line_cur is
	 * already at or past line_total.
	 */
	public boolean StartSpeech()
	{
		if(line_cur >= line_total)
			return false;
		int i;
		
		InitSpeechChar();

		curSpeechChara = CurCharaByLine();
		speechCharaFace = CurFaceByLine();

		speechWord = CurStringByLine();
		
		//story
        if(Applet.gameScript.scene_id == Rid.story_game_reconnect && Applet.playMode == 0)
        {
			// storyIndex = gameData[10] * STORY_EPISODE_STEP_MAXNUM + gameData[11]; for example,
			// gameData[10] = 2 and gameData[11] = 3 select entry 2 * STORY_EPISODE_STEP_MAXNUM +
			// 3.
			int storyIndex = Applet.gameData[10]*CharacterManager.STORY_EPISODE_STEP_MAXNUM + Applet.gameData[11];
	
			// Speaker id 1 is replaced by the story opponent for this entry; when gameData[10] is
			// 6 to 9, any other speaker is replaced by 1 instead.
			if(curSpeechChara == 1)
				curSpeechChara = CharacterManager.VsCharacter_Story[storyIndex];
			else if(Applet.gameData[10] >= 6 && Applet.gameData[10] <= 9)
				curSpeechChara = 1;
			
			if(curSpeechChara >= 0 && curSpeechChara < CharacterManager.CHARACTER_KIND_MAXNUM)
				speechWord = ClbLoader.LoadStringLine_RegFile(Rid.ada_1_reconnect_word,storyIndex*2 + line_cur);
        }
		//end of story
		
		speechWordPos = 0;
		// The reveal in Run and SkipSpeechDone runs up to this length.
		speechWordLen = (short)speechWord.length();
		
		
		// Adding the speaker to characterList is what makes Draw render it.
		if(curSpeechChara >= 0 && curSpeechChara < CharacterManager.CHARACTER_KIND_MAXNUM)//character speechword
			CheckAddChara(curSpeechChara);
		
		// The text is wrapped with font 2, the same font Draw uses for it, and font 1 is restored
		// afterwards.
		ClbTextData.SetFont(2);
		ClbTextData.WordWrappingPage(speechWord, 540, 60, cons.TEXT_GAP_NORMAL, 0);

		ClbTextData.SetFont(1);
		
		bSpeechWindow = true;
		bSpeechDone = false;
		cmd_count = 0;
		byteData_count = 0;
		scriptInst_count = 0;
		speechState = 0;
		speechMode = 1;
		line_tick = 0;
		speechState_tick = 0;
		speechDone_tick = 0;

		// A speaker without loaded character data first gets motion 0 so that the face change has
		// data to act on.
		if(curSpeechChara >= 0 && curSpeechChara < CharacterManager.CHARACTER_KIND_MAXNUM){
			if(CharacterManager.character[curSpeechChara].charData == null)
				CharacterManager.ChangeMotion(curSpeechChara, 0, 0);
			CharacterManager.ChangeFace(curSpeechChara, speechCharaFace);
		}
		
		// A line with no command element has no commands, so the speech runs with an empty
		// cmd_list.
		byte[] startElement_data = GetStartElementData(line_cur);
		if(startElement_data == null)
			return true;
		// Element layout: byte 2 is the command count and commands start at offset 3. Each command
		// is a kind byte, a trigger byte and a kind-specific number of parameter bytes, which are
		// copied into the row from slot 2 onward. The lengths below must match the blob exactly,
		// or every later command is misread.
		byte total_num = startElement_data[2];
		int cur_point = 3;
		byte cmd_kind_toSet;
		byte cmd_param_toSet;
		for(i = 0; i<total_num; i++)
		{
			cmd_kind_toSet = startElement_data[cur_point++];
			cmd_param_toSet = startElement_data[cur_point++];
			switch(cmd_kind_toSet)
			{
				// These kinds carry two single-byte parameters, in slots 2 and 3.
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 14:
				case 30:
				case 31:
				case 50:
				case 51:
					this.cmd_list[i][2] = startElement_data[cur_point++];
					this.cmd_list[i][3] = startElement_data[cur_point++];
					break;
				// These kinds carry three single-byte parameters, in slots 2 to 4.
				case 13:
				case 19:
				case 20:
				case 21:
				case 22:
				case 56:
					this.cmd_list[i][2] = startElement_data[cur_point++];
					this.cmd_list[i][3] = startElement_data[cur_point++];
					this.cmd_list[i][4] = startElement_data[cur_point++];
					break;
				// A byte in slot 2 and a 4-byte value in slots 3 to 6, which CommandApply reads as
				// a colour with readInt_Sign at offset 3.
				case 15:
				case 32:
				case 35:
					this.cmd_list[i][2] = startElement_data[cur_point++];
					System.arraycopy(startElement_data,cur_point, this.cmd_list[i], 3, 4);
					cur_point += 4;
					break;
				// Two bytes and then a 4-byte colour in slots 4 to 7, read by CommandApply at
				// offset 4.
				case 23:
				case 33:
				case 34:
					this.cmd_list[i][2] = startElement_data[cur_point++];
					this.cmd_list[i][3] = startElement_data[cur_point++];
					System.arraycopy(startElement_data,cur_point, this.cmd_list[i], 4, 4);
					cur_point += 4;
					break;
				// Slots 2 and 3 are bytes, 4 and 5 a short, 6 a byte and 7 to 10 a 4-byte value: 9
				// parameter bytes in total.
				case 24:
					this.cmd_list[i][2] = startElement_data[cur_point++];
					this.cmd_list[i][3] = startElement_data[cur_point++];
					System.arraycopy(startElement_data,cur_point, this.cmd_list[i], 4, 2);
					cur_point += 2;
					this.cmd_list[i][6] = startElement_data[cur_point++];
					System.arraycopy(startElement_data,cur_point, this.cmd_list[i], 7, 4);
					cur_point += 4;
					break;
				case 25:
					this.cmd_list[i][2] = startElement_data[cur_point++];
					this.cmd_list[i][3] = startElement_data[cur_point++];
					System.arraycopy(startElement_data,cur_point, this.cmd_list[i], 4, 2);
					cur_point += 2;
					this.cmd_list[i][6] = startElement_data[cur_point++];
					break;
				// A byte in slot 2, a resource short in slots 3 and 4, and three bytes in slots 5
				// to 7, matching the SetSky call in CommandApply.
				case 36:
					this.cmd_list[i][2] = startElement_data[cur_point++];
					System.arraycopy(startElement_data,cur_point, this.cmd_list[i], 3, 2);
					cur_point += 2;
					this.cmd_list[i][5] = startElement_data[cur_point++];
					this.cmd_list[i][6] = startElement_data[cur_point++];
					this.cmd_list[i][7] = startElement_data[cur_point++];
					break;
				// A resource short in slots 2 and 3 followed by three bytes, matching SetCloud in
				// CommandApply.
				case 37:
					System.arraycopy(startElement_data,cur_point, this.cmd_list[i], 2, 2);
					cur_point += 2;
					this.cmd_list[i][4] = startElement_data[cur_point++];
					this.cmd_list[i][5] = startElement_data[cur_point++];
					this.cmd_list[i][6] = startElement_data[cur_point++];
					break;
				case 38:
					System.arraycopy(startElement_data,cur_point, this.cmd_list[i], 2, 2);
					cur_point += 2;
					this.cmd_list[i][4] = startElement_data[cur_point++];
					break;
				// Two bytes, a background resource short in slots 4 and 5, then one byte;
				// CommandApply passes slots 2, 3, the short and slot 6 to SetBackPlace.
				case 39:
					this.cmd_list[i][2] = startElement_data[cur_point++];
					this.cmd_list[i][3] = startElement_data[cur_point++];
					System.arraycopy(startElement_data,cur_point, this.cmd_list[i], 4, 2);
					cur_point += 2;
					this.cmd_list[i][6] = startElement_data[cur_point++];
					//story mode picks the background of the current episode step
					if(Applet.gameScript.scene_id == Rid.story_game_reconnect && Applet.playMode == 0)
					{
						// Same story index formula as in the speaker override above.
						int storyIndex = Applet.gameData[10]*CharacterManager.STORY_EPISODE_STEP_MAXNUM + Applet.gameData[11];
						// In story mode the background id in slots 4-5 is replaced by the stage
						// background for entry storyIndex.
						ClbUtil.writeShort_Sign(CharacterManager.stageBack_Story[storyIndex], this.cmd_list[i], 4);
					}
					break;
				// A resource short, one byte, then two shorts in slots 5 to 8, which CommandApply
				// reads as the scroll position.
				case 40:
					System.arraycopy(startElement_data,cur_point, this.cmd_list[i], 2, 2);
					cur_point += 2;
					this.cmd_list[i][4] = startElement_data[cur_point++];
					System.arraycopy(startElement_data,cur_point, this.cmd_list[i], 5, 2);
					cur_point += 2;
					System.arraycopy(startElement_data,cur_point, this.cmd_list[i], 7, 2);
					cur_point += 2;
					break;
				// These kinds carry a single byte in slot 2: a slot index for 41 and 44, and a
				// frame count for 45.
				case 41:
				case 44:
				case 45:
					this.cmd_list[i][2] = startElement_data[cur_point++];
					break;
					
				// Layout: slot index, resource short, play mode, then a 2-byte payload size and
				// that many raw bytes. The payload is kept in byteData_list and its index is
				// stored in slot 6, so CommandApply can copy it into directDraw_data later.
				case 43:
				{
					this.cmd_list[i][2] = startElement_data[cur_point++];
					System.arraycopy(startElement_data,cur_point, this.cmd_list[i], 3, 2);
					cur_point += 2;
					this.cmd_list[i][5] = startElement_data[cur_point++];
					//index of the attached byte data
					this.cmd_list[i][6] = (byte) byteData_count;
					System.arraycopy(startElement_data,cur_point, this.cmd_list[i], 7, 2);
					cur_point += 2;
					// The size is read back from the row just written, so it has the same value
					// and sign as the stream bytes.
					short data_size = ClbUtil.readShort_Sign(this.cmd_list[i], 7);
					byteData_list[byteData_count] = new byte[data_size];
					System.arraycopy(startElement_data,cur_point, byteData_list[byteData_count], 0, data_size);
					byteData_count ++;
					cur_point += data_size;
				}
					break;
					
				case 46:
					System.arraycopy(startElement_data,cur_point, this.cmd_list[i], 2, 2);
					cur_point += 2;
					System.arraycopy(startElement_data,cur_point, this.cmd_list[i], 4, 2);
					cur_point += 2;
					this.cmd_list[i][6] = startElement_data[cur_point++];
					this.cmd_list[i][7] = startElement_data[cur_point++];
					break;
				// The first parameter byte picks the source: 0 stores a 2-byte id in slots 3 and
				// 4; 1 is inline script code, prefixed by a 2-byte size, whose first byte selects
				// a base script (0) or an object script (1).
				case 49:
				{
					script_ccur = 0;
					byte kind = startElement_data[cur_point++];
					if(kind == 0)//file
					{
						System.arraycopy(startElement_data,cur_point, this.cmd_list[i], 3, 2);
						cur_point += 2;
					}
					else if(kind == 1){//array
						ScriptCode_Base scriptCode = null;
						short size = ClbUtil.readShort_Sign(startElement_data, cur_point);
						cur_point += 2;
						byte[] code = new byte[size];
						System.arraycopy(startElement_data, cur_point, code, 0, size);
						cur_point += size;
						
						if(code[0]==0)
						{
							scriptCode = new ScriptCode_Base();
							ScriptCode_Base.SetScriptCode(code, 1, scriptCode);
						}
						else if(code[0]==1)
						{
							scriptCode = new ScriptCode_Obj();
							ScriptCode_Obj.SetScriptCodeObj(code, 1, (ScriptCode_Obj)scriptCode);
						}
						if(scriptCode != null){
							// 32700 is the id this code gives to scripts built from in-memory
							// code, not loaded from a file.
							scriptCode.id = 32700;//if memory data, set id to 32700
							scriptInst_list[scriptInst_count] = new ScriptInstance(scriptCode);
							scriptInst_count++;
						}
					}
					cmd_list[i][2] = -1;
				}
					break;
				// Target pan position in slots 2 and 3, move time in slots 4 and 5, and the event
				// selector in slot 6, as read by CommandApply.
				case 52:
					System.arraycopy(startElement_data,cur_point, this.cmd_list[i], 2, 2);
					cur_point += 2;
					System.arraycopy(startElement_data,cur_point, this.cmd_list[i], 4, 2);
					cur_point += 2;
					this.cmd_list[i][6] = startElement_data[cur_point++];
					break;
				// Slots 2 and 3 hold the target line number used by SetLine.
				case 55:
					System.arraycopy(startElement_data,cur_point, this.cmd_list[i], 2, 2);
					cur_point += 2;
					break;
				case 57:
				case 58:
					this.cmd_list[i][2] = startElement_data[cur_point++];//layer
					this.cmd_list[i][3] = startElement_data[cur_point++];//layerindex
					this.cmd_list[i][4] = startElement_data[cur_point++];//work kind
					this.cmd_list[i][5] = startElement_data[cur_point++];//frame
					// The move value is a signed 16-bit short here; kind 59 below carries a 4-byte
					// value instead.
					System.arraycopy(startElement_data,cur_point, this.cmd_list[i], 6, 2);//move val
					cur_point += 2;
					break;
				// Pixel kind byte, value short in slots 3 and 4, work kind and frame bytes, then a
				// 4-byte colour in slots 7 to 10, matching the AddCamCmd call in CommandApply.
				case 59:
					this.cmd_list[i][2] = startElement_data[cur_point++];
					System.arraycopy(startElement_data,cur_point, this.cmd_list[i], 3, 2);
					cur_point += 2;
					this.cmd_list[i][5] = startElement_data[cur_point++];
					this.cmd_list[i][6] = startElement_data[cur_point++];
					System.arraycopy(startElement_data,cur_point, this.cmd_list[i], 7, 4);
					cur_point += 4;
					break;
			}
			
			// Kind and trigger are written after the parameters, because the switch above only
			// fills slots 2 onward.
			this.cmd_list[i][0] = cmd_kind_toSet;
			this.cmd_list[i][1] = cmd_param_toSet;
			this.cmd_list[i][14] = -1;
			
			//character commands
			if(cmd_kind_toSet>0 && cmd_kind_toSet<30)
			{

				// Kinds 1 to 29 address a character in slot 2; in story play it is remapped by the
				// same rule as the speaker.
				if(Applet.gameScript.scene_id == Rid.story_game_reconnect && Applet.playMode == 0){
					if(this.cmd_list[i][2] == 1){
						int storyIndex = Applet.gameData[10]*CharacterManager.STORY_EPISODE_STEP_MAXNUM + Applet.gameData[11];
						this.cmd_list[i][2] = (byte)CharacterManager.VsCharacter_Story[storyIndex];
					}else if(Applet.gameData[10] >= 6 && Applet.gameData[10] <= 9)
						this.cmd_list[i][2] = 1;
				}
				
				// Valid characters are added to characterList here, while the commands are
				// unpacked, so they are drawn from the first frame of the line.
				if(this.cmd_list[i][2] >= 0 && this.cmd_list[i][2] < CharacterManager.CHARACTER_KIND_MAXNUM)
				{
					CheckAddChara(this.cmd_list[i][2]);
					
					if(CheckCharaAdded(this.cmd_list[i][2]))
					{
						// Appearance commands take effect right away so the character starts the
						// line in the right motion, face, cloth, flip or layer; the row still
						// stays in cmd_list for CommandCheck.
						switch(cmd_kind_toSet)
						{
							case 10:
								CharacterManager.ChangeMotion(this.cmd_list[i][2], this.cmd_list[i][3], 0);
								break;
							case 11:
								CharacterManager.ChangeFace(this.cmd_list[i][2], this.cmd_list[i][3]);
								break;
							case 12:
								CharacterManager.ChangeCloth(this.cmd_list[i][2], this.cmd_list[i][3]);
								break;
							case 14:
								CharacterManager.ChangeFlip(this.cmd_list[i][2], this.cmd_list[i][3]);
								break;
							case 16:
								CharacterManager.ChangeLayerBase(this.cmd_list[i][2], this.cmd_list[i][3]);
								break;
							case 17:
								CharacterManager.ChangeLayerBetween(this.cmd_list[i][2], this.cmd_list[i][3]);
								break;
							case 18:
								CharacterManager.ChangeLayerAfterFace(this.cmd_list[i][2], this.cmd_list[i][3]);
								break;
						}
					}
				}
			}
			
			// At most 30 commands fit in cmd_list; any further commands in the element are not
			// unpacked.
			if(++cmd_count >= 30)
				break;
		}
		
		return true;
	}
	
	
	/**
	 * Returns 0 when there is no input or input is blocked, and 1 once a key was handled.
	 */
	public int KeyControl(int inputKey)
	{
		if(inputKey == 0)
			return 0;
		// Pending presses are discarded during waits so they do not fire as soon as the wait ends.
		if(waitTime>0 || speechDelay>0)
		{
			Applet.KeyPressReset();
			return 0;
		}
		// The next key first completes the current text through SkipSpeechDone and, once
		// bSpeechDone is set, moves to the next line. On the last line the first such press only
		// moves line_cur to line_total, because SetLine rejects it, and the following press ends
		// the scene.
		if(Applet.KeyPressCheck(16))//next
		{
			if(!bSpeechDone)
			{
				SkipSpeechDone();
			}
			else
			{
				if(line_cur < line_total) 
					IncreaseLine();
				else
				{
					init();
					speechMode = -1;
				}
			}
		}
		else if(Applet.KeyPressCheck(11))
		{
			// Key 11 ends the scene without releasing any resources.
			init();
			speechMode = -1;
		}
		return 1;
	}
	
	/**
	 * Per-frame update, returning -1 once the scene has ended and 0 otherwise. The order matters:
	 * waitTime stops everything, including the line and state ticks; CommandCheck may end the
	 * scene; speechDelay then only holds back the text reveal and the camera.
	 */
	public int Run()
	{
		tick++;
		
		if(Applet.screenManage.fade_tick > 0)
			Applet.screenManage.UpdateSceneFadeInOut();
		if(waitTime > 0){
			waitTime--;
			return 0;
		}
		line_tick++;
		speechState_tick ++;

		this.CommandCheck();
		
		if(speechMode < 0) return -1;
		
		if(this.speechDelay > 0)
		{
			this.speechDelay--;
			return 0;
		}
		
		if(this.bSpeechDone)
			speechDone_tick ++;
		
		//progress subtitle speech
		if(ClbTextData.GetCurPage() != ClbTextData.GetTotalPage()-1 && ClbTextData.GetTotalPage() != 0)
		{
			// With several pages, the reveal stops at the first character of the next page, read
			// from parsingTxt at index (page + 1) * lines per page, and waits for SkipSpeechDone
			// to turn the page.
			if(ClbTextData.GetCurPage() < ClbTextData.GetTotalPage()-1 && speechState != 0
					&& speechWordPos < ClbTextData.parsingTxt[ClbTextData.curTextIndex][(ClbTextData.GetCurPage()+1)*ClbTextData.GetOnePageLineNum()])
			{
				speechWordPos++;
			}
		}
		else if(speechState != 0)
		{
			// On the last page, or when there are no pages, the reveal runs to the full length and
			// then sets speechState to -1, which switches CommandCheck to its post-text phase. A
			// 5-character line reaches position 5 after five ticks and turns to -1 on the sixth.
			if(speechWordPos < speechWordLen)
		 	{
		 		speechWordPos ++;
		 	}
		 	else
		 	{
		 		speechState = -1;
		 		speechState_tick = 0;
		 	}
		}
		
		//--------------- view camera update -----------------
		if(cameraView.visible > 0)
		{
			// Camera commands only advance while the camera is visible, so queued shakes and moves
			// pause while it is hidden.
			UpdateCamCmd();
		}
		
		return 0;
	}
	
	/**
	 * Draws back to front: sky and background, layers 0 to 4, the characters who are not speaking,
	 * the speaker last so it is on top, layers 5 to 7 and sky effects; then layers 8 and 9, the UI
	 * frame, the skip button or versus info, and the text.
	 */
	public void Draw()
	{
		// Characters are drawn with their feet 95 pixels above the bottom of the screen, and the
		// text starts 40 pixels above it.
		int charPos_y = Graph.lcd_h - 95;
		int txt_skipPos_x = Graph.lcd_w;
		int txt_contPos_y = Graph.lcd_h - 40;
		
		int i;
		if(speechMode < 0) return;
		
		// With the camera off, layers are drawn at a fixed y of 0 and characters with plain screen
		// placement.
		if(cameraView.visible == 0)
		{
			Applet.screenManage.DrawSky(null);
			Applet.screenManage.DrawBg(null);
			for(i=0;i<5;i++)
			{
				if(directDraw_data[i] != null)
				{
					Applet.script.opval_y = 0;
					DrawDirect(directDraw_data[i]);
				}

				// A full-screen pixel fill follows the layer whose index equals cameraPixelLayer,
				// so it covers that layer and everything drawn before it.
				if(cameraView != null && cameraPixelLayer == i
						&& cameraView.pixelMethod == 1 && cameraView.pixel_kind != 0)
				{
			    	PixelOp.set(Applet.gPixelOp, cameraView.pixel_kind, cameraView.pixel_value + cameraView.move_pixelVal, cameraView.pixel_color);
					Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
				}
			}

			//character draw
			for(i=0;i<characterCount;i++)
			{
				// The first pass skips the speaker and the second pass draws only the speaker,
				// which puts the speaker over the other characters.
				if(characterList[i] == curSpeechChara){}
				else
				{
					CharacterManager.character[characterList[i]].Run();
					
					// In gallery scripts, women other than the current hero are drawn through
					// DrawStrip with their strip step; everyone else goes through Draw_xy.
					if(Applet.gameScript.script_kind == GameScript.GALLERYMODE_SCRIPT
							&& characterList[i]!=CharacterManager.curHeroIndex
							&& CharacterManager.GetGameCharacterStyle(characterList[i]) == CharacterManager.GAME_CHARACTER_KIND_WOMAN)
						CharacterManager.DrawStrip(characterList[i],0,charPos_y,100, ((GameCharInfo_Woman)(CharacterManager.character[characterList[i]].charInfo)).m_stripStep, CharacterManager.STRIP_MAXNUM_NORMAL, false, 1, null);	
					else if(curSpeechChara != 255 && characterList[i] != curSpeechChara)
						CharacterManager.Draw_xy(characterList[i],0,charPos_y,3,50,0L,1);
					else
						CharacterManager.Draw_xy(characterList[i],0,charPos_y,1);
				}
			}
			for(i=0;i<characterCount;i++)
			{
				if(characterList[i] == curSpeechChara)
				{
					CharacterManager.character[characterList[i]].Run();
					
					if(Applet.gameScript.script_kind == GameScript.GALLERYMODE_SCRIPT
							&& characterList[i]!=CharacterManager.curHeroIndex
							&& CharacterManager.GetGameCharacterStyle(characterList[i]) == CharacterManager.GAME_CHARACTER_KIND_WOMAN)
						CharacterManager.DrawStrip(characterList[i],0,charPos_y,100, ((GameCharInfo_Woman)(CharacterManager.character[characterList[i]].charInfo)).m_stripStep, CharacterManager.STRIP_MAXNUM_NORMAL, false, 1, null);
					else if(curSpeechChara != 255 && characterList[i] != curSpeechChara)
						CharacterManager.Draw_xy(characterList[i],0,charPos_y,3,50,0L,1);
					else
						CharacterManager.Draw_xy(characterList[i],0,charPos_y,1);
				}
			}
			
			for(i=5;i<8;i++){
				if(directDraw_data[i] != null)
				{
					Applet.script.opval_y = 0;
					DrawDirect(directDraw_data[i]);
				}
				if(cameraView != null && cameraPixelLayer == i
						&& cameraView.pixelMethod == 1 && cameraView.pixel_kind != 0)
				{
			    	PixelOp.set(Applet.gPixelOp, cameraView.pixel_kind, cameraView.pixel_value + cameraView.move_pixelVal, cameraView.pixel_color);
					Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
				}
			}
			Applet.screenManage.DrawSkyEffect(null);
		}
		else if(cameraView.visible > 0)
		{
			// Pixel method 0 passes the effect to each character draw through opval_pixel; method
			// 1 applies it as full-screen fills after a layer and again at the end.
			if(cameraView.pixelMethod == 0)
			{
				Applet.script.opval_pixel.kind = cameraView.pixel_kind;
				Applet.script.opval_pixel.value = cameraView.pixel_value + cameraView.move_pixelVal;
				Applet.script.opval_pixel.color = cameraView.pixel_color;
			}
			else
				Applet.script.opval_pixel.kind = 0;
			
			Applet.script.opval_rotate = cameraView.rotate + cameraView.move_rotate;
			
			Applet.screenManage.DrawSky(cameraView);
			Applet.screenManage.DrawBg(cameraView);
			
			for(i=0;i<5;i++){
				if(directDraw_data[i] != null)
				{
					// Each layer script reads its placement from opval_x/y/z, set here to the
					// layer vector plus its shake offset.
					Applet.script.opval_x = vector3_layer[i].x + vector3_layer_offset[i].x;
					Applet.script.opval_y = vector3_layer[i].y + vector3_layer_offset[i].y;
					Applet.script.opval_z = vector3_layer[i].z + vector3_layer_offset[i].z;
					Applet.script.opval_scale_y = 100;
					Applet.script.opval_scale_x = 100;
					
					DrawDirect(directDraw_data[i]);
				}
				if(cameraView != null && cameraPixelLayer == i
						&& cameraView.pixelMethod == 1 && cameraView.pixel_kind != 0)
				{
			    	PixelOp.set(Applet.gPixelOp, cameraView.pixel_kind, cameraView.pixel_value + cameraView.move_pixelVal, cameraView.pixel_color);
					Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
				}
			}
			//character draw
			{
				int tmp_x;
				int tmp_y;
				int tmp_z;
				int tmp_scaleX;
				int tmp_scaleY;
				for(i=0;i<characterCount;i++)
				{

					if(characterList[i] == curSpeechChara){}
					else
					{
						// The character's draw position is moved by its camera vector and shake
						// offset, indexed by its slot in characterList, and then projected by
						// CameraFrustum_zoom, whose screen position and scale are read back from
						// the last_frustum fields.
						tmp_x = CharacterManager.character[characterList[i]].draw_x;
						tmp_y = CharacterManager.character[characterList[i]].draw_y + charPos_y;
						tmp_x += vector3_character[i].x + vector3_character_offset[i].x;
						tmp_y += vector3_character[i].y + vector3_character_offset[i].y;
						tmp_z = vector3_character[i].z + vector3_character_offset[i].z;
						
						cameraView.CameraFrustum_zoom(tmp_x,tmp_y, 100,100, tmp_z);
						tmp_x = cameraView.last_frustum_x;
						tmp_y = cameraView.last_frustum_y;
						tmp_scaleX = cameraView.last_frustum_scale_x;
						tmp_scaleY = cameraView.last_frustum_scale_y;
						CharacterManager.character[characterList[i]].Run();
						
						if(Applet.gameScript.script_kind == GameScript.GALLERYMODE_SCRIPT
								&& characterList[i]!=CharacterManager.curHeroIndex
								&& CharacterManager.GetGameCharacterStyle(characterList[i]) == CharacterManager.GAME_CHARACTER_KIND_WOMAN)
							CharacterManager.DrawStrip(characterList[i],tmp_x,tmp_y,tmp_scaleX, ((GameCharInfo_Woman)(CharacterManager.character[characterList[i]].charInfo)).m_stripStep, CharacterManager.STRIP_MAXNUM_NORMAL, false, 1, Applet.gPixelOp);
						else
							CharacterManager.Draw_direct_scale(characterList[i],tmp_x,tmp_y,tmp_scaleX,tmp_scaleY, Applet.script.opval_pixel.kind,Applet.script.opval_pixel.value,Applet.script.opval_pixel.color, 1);
					}
				}

				for(i=0;i<characterCount;i++)
				{
					if(characterList[i] == curSpeechChara)
					{
						tmp_x = CharacterManager.character[characterList[i]].draw_x;
						tmp_y = CharacterManager.character[characterList[i]].draw_y + charPos_y;
						tmp_x += vector3_character[i].x + vector3_character_offset[i].x;
						tmp_y += vector3_character[i].y + vector3_character_offset[i].y;
						tmp_z = vector3_character[i].z + vector3_character_offset[i].z;
						
						cameraView.CameraFrustum_zoom(tmp_x,tmp_y, 100,100, tmp_z);
						tmp_x = cameraView.last_frustum_x;
						tmp_y = cameraView.last_frustum_y;
						tmp_scaleX = cameraView.last_frustum_scale_x;
						tmp_scaleY = cameraView.last_frustum_scale_y;
						CharacterManager.character[characterList[i]].Run();
						
						if(Applet.gameScript.script_kind == GameScript.GALLERYMODE_SCRIPT
								&& characterList[i]!=CharacterManager.curHeroIndex
								&& CharacterManager.GetGameCharacterStyle(characterList[i]) == CharacterManager.GAME_CHARACTER_KIND_WOMAN)
							CharacterManager.DrawStrip(characterList[i],tmp_x,tmp_y,tmp_scaleX, ((GameCharInfo_Woman)(CharacterManager.character[characterList[i]].charInfo)).m_stripStep, CharacterManager.STRIP_MAXNUM_NORMAL, false, 1, Applet.gPixelOp);
						else
							CharacterManager.Draw_direct_scale(characterList[i],tmp_x,tmp_y,tmp_scaleX,tmp_scaleY, Applet.script.opval_pixel.kind,Applet.script.opval_pixel.value,Applet.script.opval_pixel.color, 1);
					}
				}
			}
			
			
			for(i=5;i<8;i++){
				if(directDraw_data[i] != null)
				{
					Applet.script.opval_x = vector3_layer[i].x + vector3_layer_offset[i].x;
					Applet.script.opval_y = vector3_layer[i].y + vector3_layer_offset[i].y;
					Applet.script.opval_z = vector3_layer[i].z + vector3_layer_offset[i].z;
					Applet.script.opval_scale_y = 100;
					Applet.script.opval_scale_x = 100;
					
					DrawDirect(directDraw_data[i]);
				}
				if(cameraView != null && cameraPixelLayer == i
						&& cameraView.pixelMethod == 1 && cameraView.pixel_kind != 0)
				{
			    	PixelOp.set(Applet.gPixelOp, cameraView.pixel_kind, cameraView.pixel_value + cameraView.move_pixelVal, cameraView.pixel_color);
					Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
				}
			}
			Applet.screenManage.DrawSkyEffect(cameraView);
			// In camera mode with pixel method 1, a final fill covers the whole scene, sky effects
			// included, but not layers 8 and 9 or the UI.
			if(cameraView.pixelMethod == 1 && cameraView.pixel_kind != 0)
		    {
		    	PixelOp.set(Applet.gPixelOp, cameraView.pixel_kind, cameraView.pixel_value + cameraView.move_pixelVal, cameraView.pixel_color);
				Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
		    }
		}
		// Layers 8 and 9 are drawn outside both camera branches, so the camera never moves them.
		for(i=8;i<10;i++)
		{
			if(directDraw_data[i] != null)
			{
				Applet.script.opval_y = 0;
				DrawDirect(directDraw_data[i]);
			}
		}
		Graph.DrawImage(imgBottom, Graph.lcd_cw, Graph.lcd_h, 0, 0, 0, 1, 2, 0, null);
		Graph.DrawImage(imgCurtain, 0, 0, 0, 0, 0, 0, 0, 0, null);
		Graph.DrawImage(imgCurtain, Graph.lcd_w, 0, 0, 1, 0, 2, 0, 0, null);
		
		// While the versus screen is being prepared, the counter is advanced on every Draw and
		// names and money are shown (except in scene-view scripts) in place of the skip button.
		if(Applet.bSpeechVsPrepare > 0)
		{
			Applet.bSpeechVsPrepare ++;
			if(Applet.gameScript.script_kind != GameScript.SCENE_VIEW_SCRIPT)
			{
				Applet.DrawLargyShadowString(70, Graph.lcd_h-50, 0, 2, -1L, 0L, CharacterManager.chara_name[CharacterManager.pChar_hero.cha_kind]);
				Applet.DrawMoneyString(CharacterManager.defaultHeroData.m_money, 70, Graph.lcd_h - 5, 0, 2, 0, 0L, 255, Applet.imgNumber_Middle, Applet.imgMoneyString);
				if(CharacterManager.pChar_enemy != null)
				{
					Applet.DrawLargyShadowString(Graph.lcd_w-70, Graph.lcd_h-50, 2, 2, -1L, 0L, CharacterManager.chara_name[CharacterManager.pChar_enemy.cha_kind]);

					Applet.DrawMoneyString(CharacterManager.pChar_enemy.charInfo.m_money, Graph.lcd_w-70, Graph.lcd_h - 5, 2, 2, 0, 0L, 255, Applet.imgNumber_Middle, Applet.imgMoneyString);
				}
			}
		}
		else{
			Graph.DrawImage(imgSkip, txt_skipPos_x-80, Graph.lcd_h-25, 0, 0, 0, 1, 1, 0, null);
		}
		// The text is drawn only for a character speaker once at least one character is revealed,
		// limited to speechWordPos characters of the current page.
		if(bSpeechWindow && speechWordPos > 0){
			if(curSpeechChara >=0 && curSpeechChara < CharacterManager.CHARACTER_KIND_MAXNUM)
			{
				Graph.SetColor(-1);
				ClbTextData.SetFont(2);
				ClbTextData.DrawCurPageText(80, txt_contPos_y, 0, 0, cons.TEXT_GAP_NORMAL, speechWordPos);
				ClbTextData.SetFont(1);
			}
			if(bSpeechDone){
				Applet.screenManage.DrawSpeechDone(this.speechDone_tick);
			}
		}
		if(Applet.screenManage.fade_tick > 0)
			Applet.screenManage.DrawScreenFadeInOut();
	}
	
	/**
	 * Runs a layer's byte script from offset 0; the script takes its placement from the
	 * Applet.script opval fields set by the caller.
	 */
	public void DrawDirect(byte[] runCode)
	{
		Applet.script.runScript(runCode, 0, 1);
	}
	
	/**
	 * If the resource cannot be loaded, line_total becomes 0 so SetLine rejects every line, and
	 * the UI images are not created.
	 */
	public boolean LoadBinary(int index)
	{
		byte[] _data = ClbLoader.LoadData_RegFile(index);
		if(_data == null){
			line_total = 0;
			return false;
		}
		return LoadBinary(_data);
	}
	/**
	 * With null data the previously parsed scene is kept and only the UI images are loaded again.
	 */
	public boolean LoadBinary(byte[] _data)
	{
		if(_data != null)
			SetBinary(_data);
		imgBottom = ClbLoader.CreateImage(Rid.i_ui_speech_bottom,0,0);
		imgCurtain = ClbLoader.CreateImage(Rid.i_ui_curtain_left,0xF,0);
		imgSkip = ClbLoader.CreateImage(Rid.i_btn_skip,0,0);
		return true;
	}
	
	/**
	 * Blob layout: a short at 0 holds the contents length minus 2, and a short at 2 holds the line
	 * count. Bytes 4 up to that length are the line data, followed by an element count byte and
	 * the elements. Example: a first short of 98 gives contents_length 100, so data is bytes 4 to
	 * 99 and the element count is byte 100.
	 */
	public boolean SetBinary(byte[] _data)
	{
		// Releases the previous scene, and with it all characters, before the new containers are
		// allocated.
		Free(true);
		initStructure();
		
		int contents_length = ClbUtil.readShort(_data,0) + 2;
		line_total = ClbUtil.readShort(_data,2);
		
		//line data follows the 4-byte header
		byte[] __data = new byte[contents_length - 4];
		// Line offsets in the table are relative to this stripped copy; SetLine reads them at line
		// * 2.
		this.data = __data;
		System.arraycopy(_data, 4, __data, 0, __data.length);
		data_length = (short)data.length;
		int cur_point = contents_length;
		this.elem_id_total = (short)_data[cur_point++];

		if(elem_id_total > 0)
		{
			this.elem_arr = new byte[elem_id_total][];
			int i;
			short id;
			byte cnt;
			short size;
			for(i = 0; i<this.elem_id_total; i++)
			{
				//element: 2B line id, 1B command count, 2B size, commands
				id = ClbUtil.readShort(_data, cur_point);cur_point+=2;
				cnt = _data[cur_point++];
				
				size = ClbUtil.readShort(_data, cur_point);cur_point+=2;
				// Each row rebuilds a 3-byte header (2-byte id, count) in front of the command
				// bytes, which is the layout StartSpeech reads.
				elem_arr[i] = new byte[size+3];
				ClbUtil.writeShort_Sign(id, elem_arr[i], 0);
				elem_arr[i][2] = cnt;
				
				System.arraycopy(_data, cur_point, elem_arr[i], 3, size);
				cur_point += size;
			}
		}

		// Ends with init, so line_cur is -1 and a SetLine call is needed before anything is shown.
		init();
		return true;
	}
	
	/**
	 * Releases direct-draw resources, scripts and UI images, and optionally all character data; it
	 * also sets the containers to null, so initStructure must run before the instance is used
	 * again.
	 */
	public void Free(boolean bCharacterFree)
	{
		// cmd_list is null only after an earlier Free, so a second call does nothing.
		if(cmd_list == null) return;
		data = null;
		elem_arr = null;
		cmd_list = null;
		byteData_list = null;
		int i;
		for(i=0;i<10;i++)
		{
			if(directDraw_resList[i] != null)
			{
				ClbLoader.DeleteMyViewResource(directDraw_resList[i],ResourceManager.imgResHashTable);
				directDraw_resList[i] = null;
			}
			if(directDraw_data[i] != null)
				directDraw_data[i] = null;
		}
		directDraw_resList = null;
		directDraw_data = null;
		//scene script instance delete
		for(i=0;i<5;i++)
		{
			if(scriptInst_list[i] != null)
			{
				// Script kind 0 is freed as a base script and any other kind as an object script,
				// matching how StartSpeech builds them.
				if(scriptInst_list[i].scriptCode.script_kind == 0)
					ScriptCode_Base.FreeScriptCodeObj(scriptInst_list[i].scriptCode);
				else
					ScriptCode_Obj.FreeScriptCodeObj(scriptInst_list[i].scriptCode);
				scriptInst_list[i].scriptCode = null;
				scriptInst_list[i] = null;
			}
		}
		scriptInst_list = null;

		cons.SAFE_DELETE_IMAGE(imgBottom);
		imgBottom = null;
		cons.SAFE_DELETE_IMAGE(imgCurtain);
		imgCurtain = null;
		cons.SAFE_DELETE_IMAGE(imgSkip);
		imgSkip = null;
		if(bCharacterFree)
			CharacterManager.FreeDataAllCharacter();
		Graph.ResetClip();
	}
	
	/**
	 * Completes the reveal one step per call: with no pages or on the last page it shows all the
	 * text and sets the done state; on an earlier page the first call jumps to the end of the page
	 * and a second call turns to the next page.
	 */
	public void SkipSpeechDone()
	{
		if(ClbTextData.GetTotalPage() == 0)
		{
			this.speechWordPos = speechWordLen;
			this.speechState = -1;
			this.speechState_tick = 0;
		}
		else if(ClbTextData.GetCurPage() == ClbTextData.GetTotalPage()-1)
		{
			this.speechWordPos = speechWordLen;
			this.speechState = -1;
			this.speechState_tick = 0;
		}
		else if(ClbTextData.GetCurPage() < ClbTextData.GetTotalPage()-1)
		{
			if(speechWordPos < ClbTextData.parsingTxt[ClbTextData.curTextIndex][(ClbTextData.GetCurPage()+1)*ClbTextData.GetOnePageLineNum()])
				this.speechWordPos = ClbTextData.parsingTxt[ClbTextData.curTextIndex][(ClbTextData.GetCurPage()+1)*ClbTextData.GetOnePageLineNum()];
			else
				ClbTextData.NextPage();
		}
	}
	
	/**
	 * A negative argument means the default bound; nothing else checks the range here.
	 */
	public void SetLineRange(int start_line, int end_line)
	{
		if(start_line < 0)
			line_start = 0;
		else
			line_start = (short)start_line;
		if(end_line < 0)
			line_end = line_total;
		else 
			line_end = (short)end_line;
	}

	public boolean SetLine(int line)
	{
		if(line >= line_total || line < 0) return false;
		line_cur = (short)line;
		line_point = ClbUtil.readShort(data, line<<1);
		StartSpeech();
		return true;
	}
	
	/**
	 * line_cur is assigned before SetLine runs, so going past the last line leaves it at
	 * line_total even though SetLine refuses; KeyControl uses that value to end the scene.
	 */
	public void IncreaseLine()
	{
		if(line_cur < line_total){
			int i = line_cur;
			i++;
			SetLine(line_cur = (short)i);
		}
	}

	/**
	 * Only moves back while line_cur is above 0.
	 */
	public void decLine()
	{
		if(line_cur > 0){
			int i = line_cur;
			i--;
			SetLine(line_cur = (short)i);
		}
	}

	/**
	 * A line record is a speaker byte, a face byte, a text length byte and the encoded text; both
	 * of these getters read unsigned bytes from 0 to 255.
	 */
	public int CurCharaByLine()
	{
		return data[line_point+0] & 0xff;
	}
	
	public int CurFaceByLine()
	{
		return data[line_point+1] & 0xff;
	}
	
	public String CurStringByLine()
	{
		String temp="";
		try{
			// The length byte is read signed, so a text must fit in 127 bytes; any decoding
			// exception leaves the empty string.
			temp = new String(data, line_point+3, data[line_point+2], cons.encodingDefault);
		}catch(Exception e){}
		return temp;
	}
	
	public int CurLine()
	{
		return line_cur;
	}
	
	public int TotalLine()
	{
		return line_total;
	}

	/**
	 * Returns the first element whose first stored byte equals the line index, or null when the
	 * line has no commands.
	 */
	public byte[] GetStartElementData(int line_index)
	{
		for(int i = 0; i<elem_id_total; i++){
			if(elem_arr[i][0] == line_index)
				return elem_arr[i];
		}
		return null;
	}
	
	/**
	 * Removes one row by copying each later row down by one. With 4 rows, deleting row 1 copies
	 * row 2 to 1 and row 3 to 2 and leaves the count at 3; deleting the last row only lowers the
	 * count.
	 */
	public void CommandDelete(int index)
	{
		int i;
		if(index >= cmd_count - 1)
			cmd_count--;
		else
		{
			cmd_count--;
			for(i = index; i<cmd_count;){
				System.arraycopy(cmd_list[++i], 0, cmd_list[index++], 0, 15);
			}
		}
		if(cmd_count < 0) cmd_count = 0;
	}
	
	/**
	 * Applies cmd_list in the phase chosen by speechState. CommandApply codes: a positive result
	 * means still running and the row is kept; 0 means done and the row is deleted; -2 deletes the
	 * row and stops this tick's pass; -1 and -3 end the whole scene. The returned value is 0 or
	 * -1.
	 */
	public int CommandCheck()
	{
		int i;
		if(speechState == 0)
		{
			boolean afterCmd = false;
			int re;
			for(i = 0; i<cmd_count; i++)
			{
				// Before the text, only trigger-0 rows run; the first one still running stops the
				// pass and keeps the state at 0, so the reveal waits until it completes.
				if(cmd_list[i][1] == 0)
				{
					re = CommandApply(cmd_list[i]);
					if(re > 0)
					{
						afterCmd = true;
						break;
					}
					else {
						if(re == 0)
						{
							CommandDelete(i);
							// The row after the deleted one has moved into index i, so i is
							// stepped back to apply it in this pass.
							i--;
						}
						else if(re == -1)
						{
							EndSpeech(true);
							return -1;
						}
						else if(re == -2)//delay
						{
							CommandDelete(i);
							return 0;
						}
						else if(re == -3)
						{
							EndSpeech(true);
							return 0;
						}
					}
				}
			}
			// When no pre-text command is still running, the reveal starts on the next Run.
			if(!afterCmd)
			{
				speechState = 1;
				speechState_tick = 0;
			}
		}
		else if(speechState > 0)
		{
			int re;
			for(i = 0; i<cmd_count; i++)
			{
				// During the reveal a row fires once enough characters are shown: trigger 12 fires
				// when speechWordPos reaches 12. Rows still running stay and are applied again
				// each tick.
				if(cmd_list[i][1] > 0 && speechWordPos >= cmd_list[i][1])
				{
					re = CommandApply(cmd_list[i]);
					if(re == 0)
					{
						CommandDelete(i);
						i--;
					}
					else if(re == -1)
					{
						EndSpeech(true);
						return -1;
					}
					else if(re == -2)//delay
					{
						CommandDelete(i);
						return 0;
					}
					else if(re == -3)
					{
						EndSpeech(true);
						return 0;
					}
				}
			}
		}
		else
		{
			int re;
			int c = 0;
			for(i = 0; i<cmd_count; i++)
			{
				// After the reveal every remaining row runs, whatever its trigger, including rows
				// whose trigger was never reached.
				re = CommandApply(cmd_list[i]);
				if(re > 0){
					c ++;
				}
				else {
					if(re == 0)
					{
						CommandDelete(i);
						i--;
					}
					else if(re == -1)
					{
						EndSpeech(true);
						return -1;
					}
					else if(re == -2)//delay
					{
						CommandDelete(i);
						return 0;
					}
					else if(re == -3)
					{
						EndSpeech(true);
						return -1;
					}
				}
			}
			// The line counts as done only after a pass in which no command is still running; this
			// enables KeyControl's next-line branch and DrawSpeechDone.
			if(c == 0)
				bSpeechDone = true;
		}
		return 0;
	}
	
	/**
	 * Applies one command row and returns a code for CommandCheck. Kinds below 30 are passed to
	 * the character whose id is in slot 2, which returns its own status. Most other kinds act once
	 * and return 0; the timed effects and waits return -2 to stop the pass, and 48 returns -1 to
	 * end the scene.
	 */
	public int CommandApply(byte[] cmd_data)
	{
		if(cmd_data[0] < 30)
		{
			return CharacterManager.GetGameCharByIndex(cmd_data[2]).CommandApply(cmd_data);
		}
		switch(cmd_data[0])
		{
		case 30:
			Applet.AddEffectList(4, 0,0, cmd_data[2], cmd_data[3], 0);
			break;
		case 31:
			Applet.AddEffectList(5, 0,0, cmd_data[2], cmd_data[3], 0);
			break;
		case 32:
		{
			// The 10-frame wait pauses Run, and with it the next command, while the effect plays.
			waitTime = 10;
			int val = ClbUtil.readInt_Sign(cmd_data, 3);
			Applet.AddEffectList(0, 0,0, cmd_data[2], val | 0xff000000, 0);
		}
			return -2;
		case 33:
		{
			waitTime = 10;
			int val = ClbUtil.readInt_Sign(cmd_data, 4);
			Applet.AddEffectList(1, 0,0, cmd_data[2], val | 0xff000000, cmd_data[3]);
		}
			return -2;
		case 34:
		{
			int val = ClbUtil.readInt_Sign(cmd_data, 4);
			// The fade runs over 40 frames while the scene waits 20.
			waitTime = 20;
			Applet.screenManage.SetSceneFade(cmd_data[2], val | 0xff000000, 40);
		}
			return -2;
		case 35:
		{
			waitTime = 10;
			int val = ClbUtil.readInt_Sign(cmd_data, 3);
			Applet.AddEffectList(3, 0,0, cmd_data[2], val | 0xff000000, 0);
		}
			return -2;
			
		case 36:
		{
			short res_id = ClbUtil.readShort_Sign(cmd_data, 3);
			Applet.screenManage.SetSky(cmd_data[2], res_id, cmd_data[5], cmd_data[6], cmd_data[7]);
		}
			break;
		case 37:
		{
			short res_id = ClbUtil.readShort_Sign(cmd_data, 2);
			Applet.screenManage.SetCloud(res_id, cmd_data[4], cmd_data[5], cmd_data[6]);
		}
			break;
		case 38:
		{
			short res_id = ClbUtil.readShort_Sign(cmd_data, 2);
			Applet.screenManage.SetSkyEffect(res_id, cmd_data[4]);
		}
			break;
			
		case 39:
		{
			short res_id = ClbUtil.readShort_Sign(cmd_data, 4);
			Applet.screenManage.SetBackPlace(cmd_data[2], cmd_data[3], res_id, cmd_data[6]);
		}
			break;
		case 40:
		{
			short res_id = ClbUtil.readShort_Sign(cmd_data, 2);
			short res_scrollTop_x = ClbUtil.readShort_Sign(cmd_data, 5);
			short res_scrollTop_y = ClbUtil.readShort_Sign(cmd_data, 7);
			Applet.screenManage.SetBackObjAdd(res_id, cmd_data[4], res_scrollTop_x ,res_scrollTop_y);
		}
			break;
		case 41:
			Applet.screenManage.SetBackObjDelete(cmd_data[2]);
			break;
		case 42:
			Applet.screenManage.SetBackObjDeleteAll();
			break;
		case 43:
		{
			byte index = cmd_data[2];
			// The slot is cleared and its old resource released first, so a command with res_id 0
			// and size 0 just empties the slot.
			directDraw_data[index] = null;
			if(directDraw_resList[index] != null)
			{
				ClbLoader.DeleteMyViewResource(directDraw_resList[index],ResourceManager.imgResHashTable);
				directDraw_resList[index] = null;
			}
			short res_id = ClbUtil.readShort_Sign(cmd_data, 3);
			byte play_mode = cmd_data[5];
			byte byteResIndex = cmd_data[6];
			short data_size = ClbUtil.readShort_Sign(cmd_data, 7);
			// Resource ids from 10000 to 19999 are handled as animation containers, and a positive
			// play mode selects the wrap index.
			if(res_id > 0)
			{
				directDraw_resList[index] = ClbLoader.CreateMyViewResource(res_id,ResourceManager.imgResHashTable);
				//animation resource
				if(res_id >= 10000 && res_id < 20000)
				{
					// The payload is copied again from byteData_list, so the row only needs its
					// index and size.
					AniContainer aniResource = (AniContainer)directDraw_resList[index];
					if(play_mode > 0)
						aniResource.curWrapIndex = (byte)play_mode;
				}
			}
			
			// Reads the blob stored by StartSpeech through the index in slot 6.
			if(data_size > 0)
			{
				directDraw_data[index] = new byte[data_size];
				System.arraycopy(byteData_list[byteResIndex],0,directDraw_data[index], 0,data_size);
			}
		}
			break;
		case 44:
		{
			byte index = cmd_data[2];
			if(directDraw_resList[index] != null)
			{
				ClbLoader.DeleteMyViewResource(directDraw_resList[index],ResourceManager.imgResHashTable);
				directDraw_resList[index] = null;
				directDraw_data[index] = null;
			}
		}
			break;
		case 45:
			// The signed wait byte is added, so waits queued in the same frame add up.
			waitTime += cmd_data[2];
			return -2;
		case 46:
		{
			short screen_id = ClbUtil.readShort_Sign(cmd_data, 2);
			short screen_param = ClbUtil.readShort_Sign(cmd_data, 4);
			Applet.storeScreenPush(screen_id, cmd_data[6], cmd_data[7], screen_param);
		}
			break;	
		case 47:
			Applet.popStoreCanvasStackAll();
			break;
		case 48:
		{
			// Starts a full-screen effect with an opaque black colour and drops pending keys; the
			// -1 result makes CommandCheck end the scene.
			int flash_time = 30;
			Applet.AddEffectList(0, 0,0, 1, 0xff000000, 0);
			Applet.KeyPressReset();
			speechDelay = (short)flash_time;
			return -1;
		}
		
		//------------------ sound
		case 50:
		{
			// A non-zero slot 3 makes the sound loop.
			boolean bLoop = cmd_data[3] == 0 ? false : true;
			Sound.SetSound(cmd_data[2], 0, bLoop, 0);
		}
			break;
			
		case 51:
			// Selector 101 posts event 101; any other value posts event 100 with the same
			// argument.
			if(cmd_data[3] != 101)
				Applet.postSendEvent(100, cmd_data[2], 0, 0, 0, null);
			else
				Applet.postSendEvent(101, cmd_data[2], 0, 0, 0, null);
			break;
		case 52:
		{
			short target_pan_pos = ClbUtil.readShort_Sign(cmd_data, 2);
			short move_time = ClbUtil.readShort_Sign(cmd_data, 4);
			// Selector 103 or 104 posts that event id; anything else posts 102 with the pan target
			// and move time.
			if(cmd_data[6] == 103)
				Applet.postSendEvent(103, target_pan_pos, move_time, 0, 0, null);
			else if(cmd_data[6] == 104)
				Applet.postSendEvent(104, target_pan_pos, move_time, 0, 0, null);
			else
				Applet.postSendEvent(102, target_pan_pos, move_time, 0, 0, null);
		}
			break;
			
		//------------------ speech
		case 53:
			// Moves forward only while line_cur is below the script's forced end line.
			Applet.postSendEvent(100, 16, 0, 0, 0, null);
			this.bSpeechDone = false;
			if(line_cur < Applet.script.forceSpeechLine_End)
				IncreaseLine();
			break;
		
		case 54://to move 1 index before
			this.bSpeechDone = false;
			Applet.postSendEvent(100, 16, 0, 0, 0, null);
			if(this.line_cur > 0) decLine();
			break;
		
		case 55:
			this.bSpeechDone = false;
			SetLine(ClbUtil.readShort_Sign(cmd_data, 2));
			break;
		case 56:
		{
			// Slot 2 turns the camera on (non-zero) or off. When on, slot 3 selects the pixel
			// method; when off, slot 3 equal to 0 also resets the camera. A pixel layer from 1 to
			// 10 is taken from slot 4; any other value, 0 included, gives 10.
			cameraView.move_style = cmd_data[2];
			cameraView.visible = (byte)(cmd_data[2] != 0 ? 1 : 0);
			if(cameraView.visible == 1)
				cameraView.pixelMethod = cmd_data[3];
			else if(cmd_data[3] == 0)
				CamInit();
			if(cmd_data[4] > 0 && cmd_data[4] <= 10)
				cameraPixelLayer = cmd_data[4];
			else
				cameraPixelLayer = 10;
		}
			break;
		case 57:
		case 58:
			// 57 queues a move or position command and 58 a rotation command, both with a signed
			// 16-bit amount.
			AddCamCmd(cmd_data[0] == 57 ? CAMCMD_KIND_MOVING : CAMCMD_KIND_SHAKE, cmd_data[2], cmd_data[3], cmd_data[4], cmd_data[5], ClbUtil.readShort_Sign(cmd_data, 6));
			break;
		case 59:
			// Queues a pixel-effect command whose value is a short and whose colour is a 4-byte
			// value.
			AddCamCmd(CAMCMD_KIND_DIRECT_MOVE, cmd_data[2], ClbUtil.readShort_Sign(cmd_data, 3), cmd_data[5], cmd_data[6], ClbUtil.readInt_Sign(cmd_data, 7));
			break;
		}
		return 0;
	}
	
	/**
	 * Applies a command straight from separate int arguments instead of a packed row, and returns
	 * nothing, so it never pauses a pass. Kinds below 30 first add the character named by param to
	 * characterList. Kind 43 has no case here.
	 */
	public void SetScriptCommand(int cmd_kind, int param, int param_2, int param_3, int param_4, int param_5)
	{
		if(cmd_kind<30)
		{
			this.CheckAddChara(param);
			CharacterManager.GetGameCharByIndex(param).SetScriptCommand(cmd_kind, param_2,param_3,param_4);
		}
		else
		{
			switch(cmd_kind)
			{
			case 30:
				Applet.AddEffectList(4, 0,0, param, param_2, 0);
				break;
			case 31:
				Applet.AddEffectList(5, 0,0, param, param_2, 0);
				break;
			case 32:
				waitTime = 10;
				Applet.AddEffectList(0, 0,0, param, param_2 | 0xff000000, 0);
				break;
			case 33:
				waitTime = 10;
				Applet.AddEffectList(1, 0,0, param, param_2 | 0xff000000, param_3);
				break;
			case 34:
				// The wait and the text delay are both set to half the fade length: a 40-frame
				// fade pauses the scene for 20 frames.
				speechDelay = waitTime = (short) (param_2 >> 1);
				Applet.screenManage.SetSceneFade(param, param_3 | 0xff000000, param_2);
				break;
			case 35:
				waitTime = 10;
				Applet.AddEffectList(3, 0,0, param, param_2 | 0xff000000, 0);
				break;
			case 36:
				Applet.screenManage.SetSky(param, param_2,param_3,param_4,param_5);
				break;
			case 37:
				Applet.screenManage.SetCloud(param, param_2, param_3,param_4);
				break;
			case 38:
				Applet.screenManage.SetSkyEffect(param, param_2);
				break;
			case 39:
				Applet.screenManage.SetBackPlace(param, param_2, param_3, param_4);
				break;
			case 40:
				Applet.screenManage.SetBackObjAdd(param, param_2, param_3,param_4);
				break;
			case 41:
				Applet.screenManage.SetBackObjDelete(param);
				break;
			case 42:
				Applet.screenManage.SetBackObjDeleteAll();
				break;
			case 44:
			{
				if(directDraw_resList[param] != null)
				{
					ClbLoader.DeleteMyViewResource(directDraw_resList[param],ResourceManager.imgResHashTable);
					directDraw_resList[param] = null;
					directDraw_data[param] = null;
				}
			}
				break;
			case 45:
				waitTime += param;
				break;
			case 46:
				// param_2 holds the screen parameter and is passed last, matching the packed form,
				// where the short at offset 4 is passed last.
				Applet.storeScreenPush(param, param_3,param_4, param_2);
				break;	
			case 47:
				Applet.popStoreCanvasStackAll();
				break;
			case 48:
			{
				// The scene ends first, so the delay set afterwards is not cleared by EndSpeech's
				// init.
				EndSpeech(true);
				int flash_time = 30;
				Applet.AddEffectList(0, 0,0, 1, 0xff000000, 0);
				Applet.KeyPressReset();
				speechDelay = (short)flash_time;
			}
				break;
			//------------------ sound
			case 50:
			{
				boolean bLoop = param_2 == 0 ? false : true;
				Sound.SetSound(param, 0, bLoop, 0);
			}
				break;
			case 51:
				if(param_2 != 101)
					Applet.postSendEvent(100, param, 0, 0, 0, null);
				else
					Applet.postSendEvent(101, param, 0, 0, 0, null);
				break;
			case 52:
				if(param_3 == 103)
					Applet.postSendEvent(103, param, param_2, 0, 0, null);
				else if(param_3 == 104)
					Applet.postSendEvent(104, param, param_2, 0, 0, null);
				else
					Applet.postSendEvent(102, param, param_2, 0, 0, null);
				break;
				
			//------------------ speech
			case 53:
				Applet.postSendEvent(100, 16, 0, 0, 0, null);
				this.bSpeechDone = false;
				if(line_cur < Applet.script.forceSpeechLine_End)
					IncreaseLine();
				break;
			
			case 54://to move 1 index before
				this.bSpeechDone = false;
				Applet.postSendEvent(100, 16, 0, 0, 0, null);
				decLine();
				break;
			
			case 55:
				this.bSpeechDone = false;
				SetLine(param);
				break;
			}
		}
	}
	

}
