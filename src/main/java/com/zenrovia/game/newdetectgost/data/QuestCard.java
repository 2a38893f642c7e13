/*
 * Holds one quest picked by quest_kind, which indexes both the text table and a reward table of
 * three values per kind. CheckQuestSuccess reads the play canvas after a round, tests the first
 * player's and the game's end state for that kind, advances the round counter in Applet.eventMatch
 * on a miss, and records the outcome in bSuccess. PaintKind draws an intro, result or progress
 * panel from the same tables, and ApplyQuestSuccess applies the kind's reward triple through the
 * shared Applet.tempCompensation.
 */
package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.canvas.Canvas_PlayGame;
import com.zenrovia.game.newdetectgost.lib.ClbCanvas;

public class QuestCard
{
	public static final byte QUEST_CARD_KIND_GODORY      				= 0;
	public static final byte QUEST_CARD_KIND_CHUNG_HONG_DAN     		= 1;
	public static final byte QUEST_CARD_KIND_CHUNG_CHO_DAN      		= 2;
	public static final byte QUEST_CARD_KIND_HONG_CHO_DAN       		= 3;
	public static final byte QUEST_CARD_KIND_GWANG_5				 	= 4;
	public static final byte QUEST_CARD_KIND_GWANG_PEE_BAK				= 5;
	public static final byte QUEST_CARD_KIND_GO_BAK						= 6;
	public static final byte QUEST_CARD_KIND_GO_5						= 7;
	public static final byte QUEST_CARD_KIND_SCORE_500					= 8;
	public static final byte QUEST_CARD_KIND_MISSION_MAIN				= 9;
	public static final byte QUEST_CARD_KIND_SSANG_PEE_ALL				= 10;
	public static final byte QUEST_CARD_KIND_MISSION_ALL				= 11;
	public static final byte QUEST_CARD_KIND_SCORE_1000					= 12;
	public static final byte QUEST_CARD_KIND_PEE_20						= 13;
	public static final byte QUEST_CARD_KIND_GWANG_GODORY				= 14;
	
	/**
	 * Equals the entry count of questCard_quest and one third of the 45 values in
	 * questCard_compensation, so quest_kind from 0 to 14 is a valid index into both.
	 */
	public static final byte QUEST_CARD_KIND_MAXNUM     				= 15 ; 

	public static final byte GOSTOP_CHALLENGE_MAXNUM 					= 3;
	
	public static final String[] questCard_quest =
		{
			"고도리 내고 승리",
			"청단과 홍단으로 승리",
			"청단과 초단으로 승리",
			"홍단과 초단으로 승리",
			"5광을 하고 승리",
			"피박, 광박으로 승리",
			"상대를 고박시키고 승리",
			"5고 이상으로 승리",
			"500점 이상으로 승리",
			"메인미션 성공후 승리",
			"쌍피 3장을 먹고 승리",
			"미션 찬스 성공후 성공",
			"1000점 이상으로 승리",
			"피 20장 이상으로 승리",
			"5광과 고도리로 승리"
		};
	// Three reward values per quest kind, passed to M_Compensation
	public static byte[] questCard_compensation =
		{
			2, 0, 1,
			3, 0, 1,
			3, 1, 1,
			3, 2, 1,
			2, 0, 1,
			3, 0, 2,
			3, 1, 2,
			3, 2, 2,
			2, 0, 1,
			2, 0, 1,
			3, 0, 2,
			3, 1, 3,
			3, 2, 2,
			2, 0, 1,
			3, 2, 3,
		};

	/**
	 * Selects the row in both tables; its reward starts at quest_kind * 3, so kind 5 reads indices
	 * 15, 16 and 17, giving 3, 0, 2.
	 */
	public byte quest_kind;		
	/**
	 * PaintKind mode 1 reads 0 as still running, above 0 as success and below 0 as final failure;
	 * CheckQuestSuccess only ever writes 1 or -1.
	 */
	public byte bSuccess;

	/**
	 * Mode 0 draws the intro with the round limit, 1 the result chosen by bSuccess, 2 the
	 * in-progress panel; other values draw nothing. Each mode builds its reward line in the shared
	 * Applet.tempString, overwriting what it held.
	 */
	public void PaintKind( int pos_x, int pos_y, int paintKind )
	{
		switch( paintKind )
		{
		case 0:
			Applet.DrawLargyShadowString( pos_x, pos_y-40, 1, 1, -1L, -16777216L, questCard_quest[quest_kind] );
			
			Applet.DrawLargyShadowString( pos_x, pos_y, 1, 1, -1L, -16777216L, 
					"( 도전 판수: " + Applet.eventMatch.round_maxnum + "판 )" );

			Applet.tempString = "보상: " + M_Compensation.ToString( 
					questCard_compensation[(quest_kind * 3)], 
					questCard_compensation[(quest_kind * 3)+1], 
					questCard_compensation[(quest_kind * 3)+2], 0 );
			
			Applet.DrawLargyShadowString( pos_x, pos_y+40, 1, 1, -256L, -16777216L, Applet.tempString );
			break;
		case 1:
			if( bSuccess == 0 )
			{
				Applet.DrawLargyShadowString( pos_x, pos_y-20, 1, 1, -1L, 0L, questCard_quest[quest_kind] );
				Applet.tempString = Applet.eventMatch.round_count + "라운드 도전실패";
				Applet.DrawLargyShadowString( pos_x, pos_y+20, 1, 1, -256L, 0L, Applet.tempString );
			}
			else if( bSuccess > 0 )
			{
				Applet.DrawLargyShadowString( pos_x, pos_y-40, 1, 1, -1L, 0L, questCard_quest[quest_kind] );
				Applet.DrawLargyShadowString( pos_x, pos_y, 1, 1, -1L, 0L, "<퀘스트 성공>" );
				
				Applet.tempString = "보상: " + M_Compensation.ToString( 
						questCard_compensation[(quest_kind * 3)], 
						questCard_compensation[(quest_kind * 3)+1], 
						questCard_compensation[(quest_kind * 3)+2], 0 );

				Applet.DrawLargyShadowString( pos_x, pos_y+40, 1, 1, -256L, 0L, Applet.tempString );				
			}
			else
			{
				Applet.DrawLargyShadowString( pos_x, pos_y-20, 1, 1, -256L, 0L, "도전에 실패했습니다" );
				Applet.DrawLargyShadowString( pos_x, pos_y+20, 1, 1, -256L, 0L, "다음에 다시 도전하세요" );			
			}
			
			break;
		case 2:
			Applet.DrawLargyShadowString( pos_x, pos_y-40, 1, 1, -1L, -16777216L, questCard_quest[quest_kind] );
			// round_count holds rounds already used up, so one is added to show the round now
			// being played.
			Applet.tempString = String.format( "(현재 %d판 진행중)", Applet.eventMatch.round_count+1 );
			Applet.DrawLargyShadowString( pos_x, pos_y, 1, 1, -1L, -16777216L, Applet.tempString );
			
			Applet.tempString = "보상: " + M_Compensation.ToString( 
					questCard_compensation[(quest_kind * 3)], 
					questCard_compensation[(quest_kind * 3)+1], 
					questCard_compensation[(quest_kind * 3)+2], 0 );
			
			Applet.DrawLargyShadowString( pos_x, pos_y+40, 1, 1, -16711936L, -16777216L, Applet.tempString );
			break;
		}
	}

	/**
	 * Loads the kind's reward triple into the shared Applet.tempCompensation and applies it at
	 * once; the result is always true.
	 */
	public boolean ApplyQuestSuccess()
	{
		Applet.tempCompensation.Set( 
				questCard_compensation[(quest_kind * 3)],
				questCard_compensation[(quest_kind * 3)+1],
				questCard_compensation[(quest_kind * 3)+2] );
		
		Applet.tempCompensation.Apply();
		
		return true;
	}
	
	/**
	 * Returns 1 when the goal is met, -1 when the quest is over without it, and 0 when more rounds
	 * remain. The cast requires pCan to be a Canvas_PlayGame.
	 */
	public int CheckQuestSuccess( ClbCanvas pCan )
	{
		Canvas_PlayGame pGame = (Canvas_PlayGame) pCan;
		GamePlayer pPlayer = pGame.m_Player[0];
		
		// Only a round won by the first player can complete the quest
		if( pGame.m_Winner != 0 )
		{
			// A lost round ends the quest at once, without counting it in round_count.
			bSuccess = -1;
			return -1;
		}

		
		int res = -1;
		// Each case tests the first player's or the game's end-of-round state against the kind's
		// goal; a kind with no case leaves res at -1 and counts as a miss.
		switch( quest_kind )
		{
		case QUEST_CARD_KIND_GODORY:
			if( pPlayer.m_MkCk[2] >= 3 ) res = 1;
			break;
		case QUEST_CARD_KIND_CHUNG_HONG_DAN:
			if( pPlayer.m_MkCk[3] >= 3 && pPlayer.m_MkCk[4] >= 3 ) res = 1;
			break;
		case QUEST_CARD_KIND_CHUNG_CHO_DAN:
			if( pPlayer.m_MkCk[3] >= 3 && pPlayer.m_MkCk[5] >= 3 ) res = 1;
			break;
		case QUEST_CARD_KIND_HONG_CHO_DAN:
			if( pPlayer.m_MkCk[4] >= 3 && pPlayer.m_MkCk[5] >= 3 ) res = 1;
			break;
		case QUEST_CARD_KIND_GWANG_5:
			if( pPlayer.GetCardCount( 5 ) >= 5 ) res = 1;
			break;
		case QUEST_CARD_KIND_GWANG_PEE_BAK:
			if( ((pPlayer.m_PEndFlag1 & 0x10) != 0) &&
				((pPlayer.m_PEndFlag1 & 1) != 0) ) res = 1;
			break;
		case QUEST_CARD_KIND_GO_BAK:
			if( (pPlayer.m_PEndFlag1 & 0x100) != 0 ) res = 1;
			break;
		case QUEST_CARD_KIND_GO_5:
			if( pPlayer.m_GoCnt >= 5 ) res = 1;
			break;
		case QUEST_CARD_KIND_SCORE_500:
			if( pPlayer.m_TotalScore >= 500 ) res = 1;
			break;
		case QUEST_CARD_KIND_MISSION_MAIN:
			if( pGame.m_Mission[7] == 0 ) res = 1;
			break;
		case QUEST_CARD_KIND_SSANG_PEE_ALL:
			// Each of the three cards must give a result of 0 or more from CheckCardEatedCard.
			if( pPlayer.CheckCardEatedCard( 32 ) >= 0 &&
				pPlayer.CheckCardEatedCard( 41 ) >= 0 &&
				pPlayer.CheckCardEatedCard( 47 ) >= 0 ) res = 1;
			break;
		case QUEST_CARD_KIND_MISSION_ALL:
			// Needs the same m_Mission[7] test as MISSION_MAIN plus bChanceSuccess at 0.
			if( pGame.m_Mission[7] == 0 && pGame.bChanceSuccess == 0 ) res = 1;
			break;
		case QUEST_CARD_KIND_SCORE_1000:
			if( pPlayer.m_TotalScore >= 1000 ) res = 1;
			break;
		case QUEST_CARD_KIND_PEE_20:
			if( pPlayer.GetCardCount( 8 ) >= 20 ) res = 1;
			break;
		case QUEST_CARD_KIND_GWANG_GODORY:
			// Combines the GWANG_5 and GODORY tests.
			if( (pPlayer.GetCardCount( 5 ) >= 5) &&		
				(pPlayer.m_MkCk[2] >= 3)) res = 1;
			break;
		}

		if( res == 1 )
		{
			bSuccess = 1;
			return 1;
		}
		else
		{
			// A won round that misses the goal uses up one attempt: with round_maxnum 3 and
			// round_count at 2, the count becomes 3, reaches the limit and -1 is returned; from 0
			// it becomes 1 and 0 is returned.
			Applet.eventMatch.round_count++;
			if( Applet.eventMatch.round_count >= Applet.eventMatch.round_maxnum ) 
			{
				bSuccess = -1;
				return -1;
			}
		}
		
		return 0;
	}
}
