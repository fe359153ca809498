/*
 * Posts a status-bar notification holding one randomly picked fill-in-the-blank sentence from the
 * static table qdb each time a broadcast reaches this receiver. onReceive stores the Context in a
 * static field and calls showNotification. That method calls randomQuestion to choose a row index,
 * copies the index into game7.rand, keeps the row's column-1 choice as rndAnswer, and builds a
 * notification whose tap opens the game7 activity. Most state sits in public static fields, so it
 * is shared by every instance and readable from other classes. showNotification depends on
 * mContext having been set by onReceive beforehand.
 */
package com.app.grammarhebrew;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.Random;

public class MyReceiver extends BroadcastReceiver{
	
    /**
     * Written on every onReceive and read by showNotification for resources, the notification
     * service and both intents. If showNotification runs before any broadcast has set it,
     * mContext.getResources() throws a NullPointerException.
     */
    public static Context mContext;   
    /**
     * The same ID is passed to notify on every call, so a new question replaces the notification
     * already shown rather than adding a second one.
     */
    public static int notificationID=1757;
    public static int alarmID=2357;    
    /**
     * Looked up again on each showNotification call, so this static field only holds the most
     * recently fetched manager.
     */
    public static NotificationManager mNotificationManager;
    /**
     * The only per-instance field; it is refilled from the app_name string on every
     * showNotification call.
     */
    public String title;
    /**
     * Column 0 of the last chosen row, shown as the notification's body text.
     */
    public static String rndQuestion;
    /**
     * Index of the last chosen row, in the range 0 to qdb.length - 1, which is 0 to 137 for the
     * 138 rows below. randomQuestion writes it and showNotification reads it straight afterwards.
     * The question and the answer come from the same row only because no other pick happens
     * between that write and the reads.
     */
    public static int rand;
    /**
     * Column 1 of the row at rand, which showNotification treats as the answer for every row.
     */
    public static String rndAnswer;
    
    
    /**
     * Each row holds six strings: [0] a sentence with the blank marked by underscores, [1] to [4]
     * four choices, and [5] a digit string "1", "2" or "3". Rows marked "1" come first (trailing
     * comments 1 to 46), then "2" (47 to 92), then "3" (93 to 138). Each trailing comment equals
     * the row index plus one, so the row marked //47 is qdb[46]. randomQuestion draws over
     * qdb.length, so added rows are picked up automatically. Any row must have at least columns 0
     * and 1, because showNotification reads both.
     */
    public static String[][] qdb = {		
			{"Shmi haprati___ Tom.", "Hu", "Hem", "Lo", "Hi", "1"},			//1
    	 	{"__studentim.", "Anachnu", "Ani", "Ata", "At", "1"},				//2
    	 	{" ___ nechmada.", "Hi", "Anachnu", "Ata", "Aten", "1"},			//3
    	 	{"Hem ___ morim.", "Lo", "Aino", "Aina", "Aineno", "1"}, 			//4
    	 	{"___ meod nechmad.", "Ata", "Hi", "Yesh lach", "Yesh Lo", "1"}, 	//5
    	 	{"Ani ___ Tom.", "Hu", "Hem", "Hen", "Ata", "1"},					//6
    	 	{"Nanci ___ Tenis.", "Mesaheket", "Mesahek", "Osa", "Osim", "1"},	//7
    	 	{"___ hu rofe?", "Haim", "Ata", "At", "Atem", "1"},		 			//8
    	 	{"___hasha'a?", "Ma", "Matai", "Eich", "Harbe", "1"},				//9
    	 	{"___ ata lomed anglit?", "Haim", "Sefer", "Machberet", "Machshev", "1"},  //10
    	 	{"Achoti ____ bekanada.", "Chaya", "Hai", "Haim", "Lichyot", "1"},  		  //11
    	 	{"Bob ___ kol hayom.", "Lomed", "Lilmod", "Lomedet", "Limudim", "1"},		  //12
    	 	{"Aba sheli ____ harbe televizia.", "Roa", "Roim", "Root", "Lirot", "1"}, 	  //13
    	 	{"___ tochal basar.", "Al", "Ein", "Day", "Yesh", "1"},    					  //14
    	 	{"Ahi ____mesahek bemshakei video.", "Lo", "Ein", "Bli", "Im", "1"},   		  //15
    	 	{"Haim ata oved __shabatot?", "Be", "Al", "Betoch", "Le", "1"},   			  //16
    	 	{"__ Mary ohevet dagim?", "Haim", "Yesh", "Ein", "Ma", "1"},   			  //17
    	 	{" ___ lecha et?", "Yesh", "Eifo", "Matai", "Eich", "1"},   				  //18
    	 	{"Haver sheli meolam lo ___ hazir.", "Achal", "Leechol", "Ochel", "Achila", "1"},   //19
    	 	{"Ata ___ beeize taarich?", "Yodea", "Ladaat", "Yodim", "Yodot", "1"},   	 		//20
    	 	{"Ata yodea ____ yapanit?", "Likro", "Kriaa", "Korim", "Mesugal likro", "1"},   	//21
    	 	{"___ Lusy. Ani bat esrim vearba.", "shmi", "shma", "shem", "shmo", "1"},   	 	//22
    	 	{"tihyu besheket bevakasha. Mike ____ ahshav.", "oved", "ovedet", "gucsho", "ovdot", "1"},   //23
    	 	{"besofei shavua anahnu leetim kruvot ___ meuhar.", "kamim", "lakum", "yakumu", "kamu", "1"}, //24
    	 	{"mezeg haavir bedereh klal naeh. Lo ___ yoter midai geshem.", "yored", "yoredet", "laredet", "mored", "1"}, 	//25
    	 	{"ani ohev lishtot kafe. Ma itah? Haim at ___ lishtot kafe? ", "ohevet", "ohev", "ahuv", "ahava", "1"}, 	//26
    	 			{"maria ayefa meod. Hi __ lalehet habaita.", "rotza", "tirtze", "ratzta", "merutza", "1"},                      //27
    	 			{"Julie rotza lavo lehofaa, aval ___ la kartis.", "ein", "eino", "eineno", "yesh", "1"},                        //28
    	 			{"ma im haavoda hahadasha shelha? Haim ata ___ mimena?", "merutze", "merutzot", "rotze", "martze", "1"},       //29
    	 				{"shavua haba yom hahuledet shel Jason. Anahnu ____ lehavi lo matana.", "omdim", "yoshvim", "shohvim", "ratzim", "1"},     //30
    	 				{"Ahi___ lenagen bepsanter", "yodea", "yodaat", "yadua", "yeda", "1"},                                                      //31
    	 					{"___ hashaa ahshav?", "ma", "mi", "eih", "lama", "1"},                                                                    //32
    	 				{"Shalom, shmi Mike. Ma ___?", "shimha", "kor'im", "shem", "shem shelo", "1"},                                              //33
    	 				{"ani lo tzarih et hasefer haze. Ata yahol lehash'ir ___", "oto", "ota", "otam", "otan", "1"},                              //34
    	 				{"Ani ___ glida.", "ohevet", "ohavim", "ahava", "ohavot", "1"},                                                             //35
    	 				{"ani lo mekir et haish hahu. Ata mekir ___?", "oto", "etzlo", "imo", "alav", "1"},                                          //36
    	 				{"hamihtav hu bishvilha, lo ___. ", "bishvili", "bishvil ani", "ani", "sheli", "1"},                                         //37
    	 				{"ani ohev tenis. Ze hasport haahuv ____", "alai", "alav", "aleinu", "li", "1"},                                             //38
    	 				{"efshar lish'ol ___?", "sheela", "et sheela", "hasheela", "et hasheela", "1"},                                                //39
    	 				{"betoh hasal yeshnam ____", "shlosha tapuhim", "tapuah", "hatapuah", "et hatapuhim", "1"},                                    //40
    	 				{"___ at mora?", "haim", "im", "im ken", "im lo", "1"},                                                                         //41
    	 				{"hem ___ bebait gadol meod.", "garim", "garot", "gar", "gara", "1"},                                                               //42
    	 				{"Ahi ___ bebank.", "oved", "ovedet", "avoda", "laavod", "1"},                                                                      //43
    	 				{"ani shote te, aval ani ___ shote kafe.", "lo", "lelo", "ela", "lean", "1"},                                                       //44
    	 				{"ma ata ose ____ hapnai?", "beshaot", "leshaot", "al hashaot", "beshaa", "1"},                                                         //45
    	 				{"Meain at ___?", "higat", "higia", "nagia", "kehagia", "1"},                                                                      //46
    	 			{"Ze haya yom ragua. ___ klum.", "Lo asiti", "Lo ose", "Lo hayti", "Osim", "2"},                                                                      //47
    	 			{"Ani lamadti ____.", "Bemeshech shaataim", "Meaz shaataim", "Leshaataim", "Im shaataim", "2"},                                                           //48
    	 				{"___halaila, aval tavo levaker lamrot zot.", "Ani lomedet", "Lemida", "Limudim", "Anh osa limudim", "2"},                                                //49
    	 					{"Ini niret ___ ima sheli.", "Kmo", "Keilu", "Eich", "Keilu eich", "2"},                                                                           //50
    	 							{"Ima sheli hi ____. Hi metayelet harbe.", "Madrichat tiyulim", "Madrich tiyulim", "Hamadrich", "Ose madrich", "2"},                             //51
    	 									{"___ shehaiti zahir, asiti shgia.", "Lamrot", "Afilu", "Aval afilu", "gam im", "2"},                            //52
    	 						{"Zarich leshalem et hacheshbon __sof hachodesh.", "Be", "Betoch", "Al", "Le", "2"},                             //53
    	 						{"Hamivhan yathil toch zman kazar, bevakash ___ et hasfarim.", 
    	 							"Hanichu bazad", "Bachuch lasim", "Techabu", "Meziza", "2"},                                                       //54
    	 							{"Lamora yesh ___ betoch haayn shela.", "Mashehu", "Mishehu", "Eifoshehu", "Eichshehu", "2"}, 		  //55
    	 									{"Haaviv eino ____ kmo hastav.", "Karir", "Kar yoter", "Hachi kar", "Mitkarer", "2"}, 		  //56
    	 									{"Miztaeret, ein li ___ laazor lecha.", "Maspik", "Kol davar", "Harbe", "Gam", "2"}, 		  //57
    	 									{"Bil noheg bamechonit ___aviv natan lo.", "Shee", "Mi", "Ma", "Zee", "2"}, 		  //58
    	 									{"Ata ___ lushkav  lanuach.", "Zarich", "Zricha", "Zrichim", "Zrichot", "2"}, 		  //59
    	 									{"Al tirkav al ofnoa ___ kasda.", "Lelo", "Lo zarich mutrad", "Ein lachem", "Pachot", "2"}, 		  //60
    	 									{"Haiti kol kach raev, shee___ leechol shalosh aruhot.", "Haiti yachol", "Uchal", "Mesugal", "Lo yachol", "2"}, 		  //61
    	 												{"Jim amar  shehu ___ hole hayom.", "Hirgish", "Hirgisha", "Lehargish", "Hargash", "2"}, 					//62
    	 												{"Ma ___ acharey hakrav?", "Kara", "Haya kara", "Korim", "Lehitrachesh", "2"}, 					//63
    	 												{"Haizuv hachadash meod ____.", "Meanyen", "Lainyan", "Hitanyen", "Inyan", "2"}, 					//64
    	 												{"Ani lo yodat____.", "Eifo Ani", "Ani eifo", "Ani lihiyot eifo", "Eifo ani lihiyot", "2"}, 					//65
    	 												{"Ani miztaeret. Lamenahelet shelanu ein ____ otcha.", 
    	 													"Maspik zman kedei lifgosh", "Maspik zman lifgosh", "Lifgosh maspik zman", "Lapgisha maspik zman ", "2"}, //66
    	 														{"Ani maadif kaiz ___ horef.", "Al", "Neged", "yoter", "Az", "2"}, 					//67
    	 														{"kshehaiti yeled, ___ lehiyot rakdan.", "ratziti", "ertze", "rotze", "lirtzot", "2"}, //68
    	 														{"avadeti beyamei rishon, aval ____ beyamei sheni.",
    	 															"lo avadeti", "avadeti", "lo ovdim", "lo avodati", "2"}, //69
    	 																{"kshehu yatza, ____ hageshem", "haia", "ihie", "haiu", "lehiyot", "2"}, 					//70
    	 																{"___ et haisha hazot kodem, aval eineni zoher eifo.", "raiti", "rau", "tir'u", "lir'ot", "2"}, //71
    	 																	{"hashaa rak shmone, veilu Kelly ___ halha lishon.", "kvar", "od", "shuv", "adain", "2"}, //72
    	 																		{"habait ___ lifnei mea shanim.", "nivna", "bana", "banu", "bonim", "2"}, //73
    	 																		{"haofanaim shel Lisa ___ shavua sheavar.", "nignevu", "nignav", "ganuv", "ganav", "2"}, //74
    	 																		{"al tishte kafe lifnei hasheina. Lo ___ tov.", "tishan", "yoshen", "yashan", "yoshnim", "2"}, //75
    	 																		{"haim hahiha___ benyu-york", "gar", "lagur", "gara", "garim", "2"}, //76
    	 																		{"shabat sheavra Ana ___ milos-angeles lenyu-york", "tasa", "tas", "latus", "matos", "2"}, //77
    	 																		{"___ atzarta beet bikurha haaharon bevankuver?", "heihan", "matai", "lean", "kama", "2"}, //78
    	 																				{"ma ___ kaasher hatelefon tziltzel?", "asit", "osa", "taasi", "laasot", "2"}, //79
    	 																				{"haim ___ paam betzarfat?", "biikarta", "mevaker", "mevakrim", "boker", "2"}, //80
    	 																								{"___ zman atem nesuim?", "kama", "eifo", "matai", "lean", "2"}, //81
    	 																								{"matai ___ lebrazil?", "nas'ata", "nos'yim", "nos'ot", "linsoa", "2"}, //82
    	 																										{"___ etmol vepatzati regel.", "nafalti", "nofel", "epol", "hupal", "2"}, //83
    	 																										{"haim at ___ liftoah et hadelet bevakasha? Toda", "yahola", "tzriha", "rotza", "yahol", "2"}, //84
    	 																												{"halaila yashanta shalosh shaot bilvad? Ata ____ ayef! ", "bevadai", "lo", "tihye", "tzarih", "2"}, //85
    	 																														{"Yan mathil laavod beshaa sheva baboker, lahen hu ___ lakum beshesh.", "tzarih", "rotze", "lo hayav", "lo tzarih", "2"}, //86
    	 																												{"ze sereet meule! At ___ lir'ot oto.", "haievet", "muhrehet", "neeletzet", "tzarih", "2"}, //87
    	 																														{"pahaditi ki bahutz ___ hashuh meod.", "haya", "hayu", "yesh", "lehiyot", "2"}, //88
    	 																														{"lokeah ___ lakum baboker laavoda ", "li shloshim dakot", "shloshim dakot li", 
    	 																															"shloshim dakot mimeni", "elai shloshim dakot", "2"}, //89
    	 																																{"anahnu ____ lilbosh mishkafei magen bemesheh habikur bamaabada.", "hayavim", "tzarih", "tzoreh", "tzorhim", "2"}, //90
    	 																																{"shoev haavak haya shavur, aval ahshav hu beseder. Hu ___", "tukan", "tiken", "metaken", "hutkan", "2"}, //91
    	 																																{"kidei lifnot lemisra zu, ___ ladaat anglit vesfaradit.", "alaih", "elaih", "lah", "kamoh", "2"}, //92

    	 																																{"Im ___sheyered geshem, haiti mevi et hamitriya sheli.", "Haiti Yodea", "Yodea", "Yodaat", "Yachol ladaat", "3"}, //93
    	 																																{".Hi ozeret lecha keshata ___ yafe.", "Mevakesh", "Tevakesh", "Mevakshim", "Levakesh", "3"}, //94
    	 																																{"Harofe nisa ___et hahole, aval ze haya meuchar midai.", "Lehazil", "Hazala", "Mazilim", "Mazilot", "3"}, //95
    	 																																		{"Hi hitlonena ___ kol hayom.", "Bemeshech", "Betoch", "Michuz", "Et", "3"}, //96
    	 																																		{"___ adam ze pesha.", "Leshaabed", "Eved", "Beshiabud", "Lihiyot eved", "3"}, //97
    	 																																		{"Matai ata hoshev __tagia?", "She", "Be", "Le", "Me", "3"}, //98
    	 																																						{"Mi ___ otcha levashel?", "Limed", "Lelamed", "Leharot", "Heraa", "3"}, //99
    	 																																						{"Haisha sh____ et  hamoshavim hi achoti.", "Mesaderet", "Sidra", "Mesader", "Lesader", "3"}, //100
    	 																																								{" ___ Hhzar mehaavoda hu gila shehabait shelo nishdad.", "Keshe", "Be", "Le", "Al", "3"}, //101
    	 																																								{"Nisiti leoded et hayeled __haya azuv.", "Shee", "Be", "Hem", "Eize", "3"}, //102
    	 																																						{"Ze haya ____ mavrik.", "Mamash", "Mamashut", "Mushlam", "Hushlam", "3"}, //103
    	 																																						{"Im tirze,___ lecha et hamazav.", "Ani asbir", "Lehasbir", "Ata tasbir", "At tasbiri", "3"}, //104
    	 																																								{"Ani ___ mishehu shani mehabebet. ", "Roaa", "Lirot", "Lifgosh", "Lisno", "3"}, //105
    	 																																								{"Hi ___ mehamita veraza ladelet.", "Kafza", "Kafaz", "Kafzu", "Kafazt", "3"}, //106
    	 																																								{"Kaniti at ___ mibain shnei hamechashvim.", "Hazol yoter", "Yoter zol", "Zol", "Zol hachi", "3"}, //107
    	 																																								{"Yarad geshem az razti ___ lehiztanen.", "Kedei lo", "Lo kedei", "Rak", "Bishvil", "3"}, //108
    	 																																							{"___mikri shehem hizlichu lehagia yahad.", "Ze lo", "Ein", "Ele lo", "Hi lo", "3"}, //109
    	 																																							{"Ani achzik shelet ___ shtuchal lezahot oti.", "Kedei", "Im", "Eich", "Az", "3"}, //110
    	 																																							{"__ Gil, meolam lo nishakti kodem naara.", "Milvad", "Az", "Rak", "Rak az", "3"}, //111
    	 																																								{"___ Mike haya mevakesh hesberim al haderech, mishehu haya kvar ozer lo.", 
    	 																																									"Im", "Yesh", "Eifo", "Lama", "3"}, //112
    	 																																							{"James hoshev sheeMaria mehabevet ___ aval ani lo hoshev kach.", "Oto", "Azmo", "James", "Beazmo", "3"}, //113
    	 																																							{"hagiveret ___ nihnesa laheder lavsha simla yafa.", 
    	 																																								"asher", "miasher", "kaasher", "beasher", "3"},//114
    	 																																									{"haim ___ hodaot bishvili etmol?", "hayu", "haya", "ihie", "haita", "3"}, //115
    	 																																							{"haim yadua leha, eifo hu ___?", "nimtza", "matza", "mematze", "memutza", "3"}, //116
    	 																																							{"ani tzofe batelevizia kim'at behol yom. ___ ata tzofe batelevizia?", "kama", "eifo", "kama yamim", "matai", "3"}, //117
    	 																																							{"hu ___ shepitru oto", "amar", "diber", "nas'a", "naam", "3"}, //118
    	 																																							{"ani ___ lakum mukdam, lahen ani holehet lishon.", "tzriha", "tzarih", "lo tzriha", "lo tzarih", "3"}, //119
    	 																																							{"sha'ati shetom yatus lehawai lehofsha. ___ mi hu tas? ", "im", "etzel", "al", "lemaan", "3"}, //120
    	 																																					{"kama zman ___ lahatzot et haokiyanus hashaket?", 
    	 																																								"lokeah", "mahzik", "tofes", "ohez", "3"}, //121
    	 																																					{"haim hu kvar kan? Hashavti shehu ___ meuhar yoter.", "ba", "holeh", "bo", "huba", "3"}, //122
    	 																																					{"ani holeh lebeit kolnoa im ___.", "haveri", "haveri shelo", "sheli haver", "haver shel", "3"}, //123
    	 																																					{"ani omed liknot ___ ladira hahadasha sheli.", "rahitim", "et harahitim", "et rahitim", "harahitim", "3"}, //124
    	 																																								{"paris hi ___ shel tzarfat", "ir habira", "ir bira", "hair bira", "hair habira", "3"}, //125
    	 																																								{"sham'ati mishehu ___ bagan.", "tzoek", "tzoakim", "litzok", "tzaaka", "3"}, //126
    	 																																							{"shotrim matz'u harbe rehavim ___ bamusaj.", "gnuvim", "nignavim", "nignevu", "ganav", "3"}, //127
    	 																																							{"hazman yakar ___", "mikol", "lehakol", "hakol", "kol", "3"}, //128
    	 																																						{"hu medaber ___ sheyodea hakol.", "keilu", "ilu", "ilule", "im ki", "3"}, //129
    	 																																						{"ma, ledaatha, ___?", "haisuk shelo", "haisuko", "isuk shelo", "et haisuk shelo", "3"}, //130
    	 																																					{"haim ____ lelehet lapgisha bimkomi?", "tohli", "yahola", "yaholet", "yahol", "3"}, //131
    	 																																				{"mishak habeisbol etmol haya ____  meod.", "malhiv", "nilhav", "lahav", "lealhiv", "3"}, //132
    	 																																						{"hem nir'im meusharim meod. Hem ___ nitzhu.", "kanir'e ", "itahen", "leolam lo", "kehol haefshar", "3"}, //133
    	 																																					{"hayom anahnu nora asukim ___ lamesiba.", "bahahanot", "lahahanot", "mehahanot", "hahanot", "3"}, //134
    	 																																					{"kshehahoref ___, tziporim yaufu daroma.", "yavo", "tavo", "yavi", "tavi", "3"}, //135
    	 																																					{"haganav ___ kshehamishtara higia.", "barah", "boreah", "barha", "borahat", "3"}, //136
    	 																																						{"yadua li __ shehi mastira dvar ma.", "al kah", "lahen", "im kah", "al af", "3"}, //137
    	 																																							{"hu siper al anashim vedvarim ____ oto bemesheh hatiyul.", 
    	 																																								"shehirshimu", "hirshimu", "she hirshimu", "sherashmu", "3"}, //138
	}; 

    /**
     * Runs for each broadcast delivered to this receiver. The intent is never read, so any
     * delivery posts a new question.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Writes a debug line under the tag "TAG" on every delivery.
        Log.d("TAG", ">>>>onReceive "); // print to LOGCAT to ensure it's getting hit
        // This must come before showNotification, which reads only the static context and not the
        // parameter.
        mContext = context;
        // The whole pick-and-post sequence runs synchronously inside onReceive.
        showNotification();
        }
    
    @SuppressLint("NewApi")
	public void showNotification() { 
    	// Sets the static rand as a side effect as well as returning the sentence, so the lines
    	// below depend on this call coming first.
    	rndQuestion = randomQuestion();
    	// The intent built below carries no extras, so the chosen index reaches game7 only through
    	// this static field.
    	game7.rand = rand;
    	// Always takes choice [1] of the chosen row, whatever its level digit in column 5.
    	rndAnswer = qdb[rand][1];
    	// The notification title is the app_name string resource.
    	title = mContext.getResources().getString(R.string.app_name);
		// Prepare intent which is triggered if the
	    // notification is selected
		Intent resultIntent = new Intent(mContext, game7.class);
		// flags to return to the same activity
		resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    // A request code of 0 with FLAG_UPDATE_CURRENT means each call matches the same
	    // PendingIntent, which is updated in place rather than created anew.
	    // FLAG_ACTIVITY_CLEAR_TOP on the intent clears any activities sitting above an existing
	    // game7 in the task when the notification is tapped.
	    PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext, 0, resultIntent,
            PendingIntent.FLAG_UPDATE_CURRENT);
	    
	    // The manager is fetched through the stored Context on each call and kept in the static
	    // field.
	    mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Sets the title, the question as body text, the reminder icon and the tap intent.
        // setAutoCancel is not called, so tapping the notification leaves it in place under the
        // builder's default.
        Notification notif = new NotificationCompat.Builder(mContext)
	        .setContentTitle(title)
	        .setContentText(rndQuestion)
	        .setSmallIcon(R.drawable.reminder)
	        .setContentIntent(resultPendingIntent)           
	        .build();
	  
	        // Posting again under the fixed ID 1757 overwrites any notification this code showed
	        // earlier.
	        mNotificationManager.notify(notificationID, notif);
	    }
    
    /**
     * Picks a uniformly random row, stores its index in the static rand, and returns that row's
     * sentence text.
     */
    public String randomQuestion(){
    	// A new Random is created per call, and nextInt(qdb.length) yields 0 to 137 here. An empty
    	// qdb would make nextInt(0) throw IllegalArgumentException.
    	rand = new Random().nextInt(qdb.length);
		// Returns only column 0; the caller reads the answer separately through rand.
		return qdb[rand][0];
	}
    
    
    }
