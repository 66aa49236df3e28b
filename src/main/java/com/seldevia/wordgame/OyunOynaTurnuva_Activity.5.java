package com.seldevia.wordgame;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.unity3d.ads.IUnityAdsListener;

import java.util.ArrayList;
import java.util.List;

public class OyunOynaTurnuva_Activity extends AppCompatActivity implements IUnityAdsListener,
        com.google.android.gms.ads.b0.d_2 {
    SoundPool soundPool;
    int[] sesIdleri;
    SharedPreferences pref;
    SharedPreferences.Editor pref_editor;

    HintDatabase hintdatabase;
    DatabaseReference databaseReference;
    BillingClient billingClient;
    com.google.android.gms.ads.h bannerAd1;
    int screenWidth;
    int screenHeigth = 0;

    String wordRecord = "";
    int wordCount = 0;
    int totalPoint = 0;
    int gaps = 0;
    int hintCount = 0;
    boolean gameCompleted = false;
    ArrayList<String> wordList = new ArrayList<>();
    ArrayList<Integer> touchedIds = new ArrayList<>();
    ArrayList<String> productList = new ArrayList<>();
    ArrayList<TextView> textViewList = new ArrayList<>();
    ArrayList<TextView> textViewList2 = new ArrayList<>();
    int vTouchY;
    boolean soundsLoaded = false;
    boolean yildizVerdiMi = false;
    int levely = 1;
    int hangiTur = 1;
    int levelPoint = 0;
    int totalLevels = 500;
    int purchaseFlag = 0;
    int purchaseType = 0;
    int x = 0;
    int y = 0;
    int defaultCount = 10;

    int droppedLocationY;

    boolean isLinkSet = false;
    DrawView cizgiCizme;
    ImageView yenileButton, geriButton, puanIcon, ipucuUyari, videoUyari;
    RelativeLayout puanverelimrl, videoizleButton, ipucuverimrl, altikibutonrl, anarl, enustum, arkaplan, containerLayout;
    FrameLayout altrl;


    TextView toplampuan, bashipucutext, yazilankelime, ipucuSayisiText, levelText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pref = getSharedPreferences("sharedPref", Context.MODE_PRIVATE);

        hangiTur = pref.getInt("hangiTur", 1);
        levely = pref.getInt("bolumnumarasi", 0);
        Turnuva_Activity_Yeni.reklamsiz = pref.getBoolean("reklamsiz", false);
        yildizVerdiMi = pref.getBoolean("yildizVerdiMi", false);
        totalPoint = pref.getInt("toplampuan", 0);

        wordRecord = pref.getString("bulunanlarKayit", "");
        pref_editor = pref.edit();
        hintdatabase = new HintDatabase(OyunOynaTurnuva_Activity.this);

        if (hintdatabase.getHintCount() < 1) {
            hintdatabase.insertHint("10");
            hintCount = 10;
        }else {
            hintCount =Integer.parseInt(hintdatabase.getHint(1));
        }
        Log.e("ipucuSayisi",hintCount+"");
        BillingClient.Builder blng = BillingClient.newBuilder(this);
        // Purchase listener: consume the purchase, then grant the reward for the selected package
        blng.setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(int responseCode, List<Purchase> list) {
                if (responseCode == 0 && list != null) {
                    Log.e("purchases", "" + list.get(0).d());
                    OyunOynaTurnuva_Activity.this.billingClient.consumeAsync(list.get(0).b(), new ConsumeResponseListener() {
                        @Override
                        public void onConsumeResponse(int responseCode, String purchaseToken) {
                            if (responseCode == 0) {


                                if (purchaseFlag == 1) {
                                    purchaseFlag = 0;

                                    Log.e("hangisi", "" + purchaseType);

                                    if (purchaseType == 1) {
                                        ipucuVerme(1, 1, 500);

                                    } else if (purchaseType == 2) {
                                        ipucuVerme(0, 1, 0);

                                    } else if (purchaseType == 3) {
                                        ipucuVerme(0, 0, 50);

                                    } else if (purchaseType == 4) {
                                        ipucuVerme(0, 0, 125);

                                    } else if (purchaseType == 5) {
                                        ipucuVerme(0, 1, 250);

                                    } else if (purchaseType == 6) {
                                        ipucuVerme(0, 1, 1000);

                                    }
                                }
                            }
                        }
                    });
                }
            }


        });
        billingClient = blng.build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(int responseCode) {
                if (responseCode == 0) {
                    List<String> skuList = new ArrayList<>();
                    skuList.add("jeton_50");
                    skuList.add("jeton_100");
                    skuList.add("jeton_1000");
                    skuList.add("jeton_250");
                    skuList.add("noads");
                    skuList.add("premium");


                    SkuDetailsParams.Builder params =
                            SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType("inapp");
                    billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                                    // Process the result.
                                    if (responseCode == 0) {
                                        if (skuDetailsList != null) {

                                            for (SkuDetails skuDetails : skuDetailsList) {
                                                String sku = skuDetails.b();
                                                String price = skuDetails.a();
                                                if ("jeton_50".equals(sku)) {
                                                    productList.add("jeton_50" + "*" + "fiyat" + "*" + price);
                                                } else if ("jeton_100".equals(sku)) {
                                                    productList.add("jeton_100" + "*" + "fiyat" + "*" + price);
                                                } else if ("jeton_1000".equals(sku)) {
                                                    productList.add("jeton_1000" + "*" + "fiyat" + "*" + price);
                                                } else if ("jeton_250".equals(sku)) {
                                                    productList.add("jeton_250" + "*" + "fiyat" + "*" + price);
                                                } else if ("noads".equals(sku)) {
                                                    productList.add("noads" + "*" + "fiyat" + "*" + price);
                                                } else if ("premium".equals(sku)) {
                                                    productList.add("premium" + "*" + "fiyat" + "*" + price);
                                                }
                                            }
                                        }
                                    }
                                }
                            });

                }
            }


        });
        Log.e("bolumnumarasi", levely + "");
        Log.e("bulunanlarKayit", wordRecord + "");
        Log.e("hangiTur", hangiTur + "");
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);


        l().a(new ColorDrawable(Color.parseColor("#FFF2D13A")));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        l().i();
        screenWidth = size.x;
        screenHeigth = size.y;
        setContentView(R.layout.oyunoynaturnuva_activity);
        puanIcon = findViewById(R.id.puanverelim);
        yenileButton = findViewById(R.id.yenilebuton);
        geriButton = findViewById(R.id.geributon);
        ViewGroup.LayoutParams params2 = yenileButton.getLayoutParams();
        params2.width = screenWidth / 7;
        params2 = yenileButton.getLayoutParams();
        params2.height = screenWidth / 7;
        yenileButton.setPadding(screenWidth / 30, screenWidth / 30, screenWidth / 30, screenWidth / 30);


        ViewGroup.LayoutParams params3 = geriButton.getLayoutParams();
        params3.width = screenWidth / 6;
        params3 = geriButton.getLayoutParams();
        params3.height = screenWidth / 7;
        geriButton.setPadding(screenWidth / 30, screenWidth / 30, screenWidth / 30, screenWidth / 30);
        geriButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        yenileButton.setClickable(false);
        yenileButton.setFocusable(false);
        yenileButton.setEnabled(false);
        yenileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonDonder(yenileButton);
                totalPoint -= levelPoint;
                yenileButton.setClickable(false);
                yenileButton.setFocusable(false);
                yenileButton.setEnabled(false);
                yenileButton.setAlpha(0.3f);
                toplampuan.setText("Point " + totalPoint + "");
                containerLayout.removeAllViews();
                wordRecord = "";
                wordCount = 0;
                pref_editor.putString("bulunanlarKayit", "");

                wordList.clear();
                cizgiCizme.setLines(wordList, gaps);
                cizgiCizme.refresh();
                tekrarEtme();

            }
        });


        toplampuan = findViewById(R.id.toplampuan);

        levelText = findViewById(R.id.level);
        puanverelimrl = findViewById(R.id.puanverelimrl);
        yazilankelime = findViewById(R.id.yazilankelime);
        cizgiCizme = findViewById(R.id.cizgicizme);
        ipucuSayisiText = findViewById(R.id.ipucuSayisiText);
        ipucuSayisiText.setText(hintCount + " Hints");

        videoizleButton = findViewById(R.id.videoizle);
        videoizleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLinkSet) {


                    if (isOnline()) {
                        showRewardedAd();
                    } else {
                        Toast.makeText(OyunOynaTurnuva_Activity.this, "You need to connect to the internet.", Toast.LENGTH_LONG).show();

                    }
                }


            }
        });
        ipucuverimrl = findViewById(R.id.ipucuverim);
        ipucuverimrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLinkSet) {
                    buttonTiklanma(ipucuverimrl);
                    if (hintCount > 0) {
                        hintCount -= 1;
                        if (hintCount < 2) {
                            ipucuSayisiText.setText(hintCount + " Hint");
                        } else {
                            ipucuSayisiText.setText(hintCount + " Hints");
                        }


                        hintdatabase.updateHint(hintCount + "");
                        ipucuverimrl.setAlpha(0.5f);
                        ipucuverimrl.setClickable(false);
                        ipucuverimrl.setFocusable(false);
                        ipucuverimrl.setEnabled(false);
                        ipucuGosterme();
                    } else {
                        showPurchaseDialog();
                    }
                } else {
                    showPurchaseDialog();
                }

            }
        });
        altrl = findViewById(R.id.altrl);
        enustum = findViewById(R.id.enustum);
        altikibutonrl = findViewById(R.id.altikibuton);
        ipucuUyari = findViewById(R.id.ipucukullanuyari);
        videoUyari = findViewById(R.id.videoizleuyari);
        ViewGroup.MarginLayoutParams mp2 = (ViewGroup.MarginLayoutParams) ipucuUyari.getLayoutParams();
        mp2.height = screenWidth / 7;
        mp2.width = 135 * (screenWidth / 7) / 50;
        ipucuUyari.setLayoutParams(mp2);

        mp2 = (ViewGroup.MarginLayoutParams) videoUyari.getLayoutParams();
        mp2.height = screenWidth / 7;
        mp2.width = 135 * (screenWidth / 7) / 50;
        videoUyari.setLayoutParams(mp2);

        mp2 = (ViewGroup.MarginLayoutParams) altikibutonrl.getLayoutParams();
        mp2.height = screenWidth / 8;
        mp2.bottomMargin = 0 - screenWidth / 16;
        altikibutonrl.setLayoutParams(mp2);


        mp2 = (ViewGroup.MarginLayoutParams) videoizleButton.getLayoutParams();
        mp2.height = screenWidth / 7;
        mp2.width = 135 * (screenWidth / 7) / 50;
        videoizleButton.setLayoutParams(mp2);

        mp2 = (ViewGroup.MarginLayoutParams) ipucuverimrl.getLayoutParams();
        mp2.height = screenWidth / 7;
        mp2.width = 135 * (screenWidth / 7) / 50;
        ipucuverimrl.setLayoutParams(mp2);
        params2 = puanIcon.getLayoutParams();
        params2.height = screenWidth * 120 / 7 / 132;
        params2.width = screenWidth * 120 / 7 / 132;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                screenWidth / 7
        );
        enustum.setLayoutParams(layoutParams);
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                screenWidth / 5
        );
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.END_OF);

        altrl.setLayoutParams(layoutParams);

        altrl.setPadding(0, screenWidth / 14, 0, 0);

        arkaplan = findViewById(R.id.arkaplan);
        anarl = findViewById(R.id.anarl);
        containerLayout = findViewById(R.id.buttonlar);
        bashipucutext = findViewById(R.id.ipucu);

        databaseReference = FirebaseDatabase.getInstance().getReference();

        if (levely < 501) {
            loadLevel(hangiTur, levely, false);
        } else {
            levelText.setText(("Level " + 500 + "/" + totalLevels));
            toplampuan.setText("Point " + totalPoint + "");
            gameOver();
        }
        if (Turnuva_Activity_Yeni.sound) {
            Context context = getApplicationContext();

            // Use the newer SoundPool.Builder if the API is available
            if (Build.VERSION.SDK_INT >= 21) {
                soundPool = new SoundPool.Builder()
                        .setMaxStreams(10)
                        .build();
                soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                        soundsLoaded = true;
                    }
                });
            } else {
                // Here for compatibility
                soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

                soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                        soundsLoaded = true;
                    }
                });
            }

            sesIdleri = new int[7];
            sesIdleri[0] = soundPool.load(context, R.raw.bubbleyenim, 1);
            sesIdleri[1] = soundPool.load(context, R.raw.pozitif, 1);
            sesIdleri[2] = soundPool.load(context, R.raw.olumsuz, 1);
            sesIdleri[3] = soundPool.load(context, R.raw.havaifisek, 1);
            sesIdleri[4] = soundPool.load(context, R.raw.alpha, 1);
            sesIdleri[5] = soundPool.load(context, R.raw.sallanma, 1);
            sesIdleri[6] = soundPool.load(context, R.raw.bolumolustur, 1);

        }
    }

    @Override
    public void onDestroy() {
        removeBannerAd();
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        if(bannerAd1!=null){
            bannerAd1.b();
            pauseAdView(bannerAd1);
        }

        super.onPause();

    }


    @Override
    protected void onResume() {
        super.onResume();
        WebView webView = new WebView(this);
        webView.resumeTimers();
    }


}
