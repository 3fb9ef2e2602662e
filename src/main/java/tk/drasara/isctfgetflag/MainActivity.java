/*
 * Runs a number-guessing game with a secret integer from 0 to 999 and a level number, where a
 * correct guess reveals text chosen by that level. onCreate connects the views, shows level 1 and
 * calls start to draw the first secret into randnum. check reads the guess into guessnum and
 * compares it with randnum. On a match it shows the level's text and swaps the check button for
 * the next button. next draws a random level, swaps the buttons back and calls start again.
 */
package tk.drasara.isctfgetflag;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class MainActivity extends AppCompatActivity {

    //经过每次加载后产生的随机数
    private int randnum;
    //当前关卡
    private int level=1;
    //用于输入猜测数字的编辑文本域
    private EditText et;
    //所输入的猜测数字
    private int guessnum;
    //查看结果按钮
    private Button checkButton;
    //下一题按钮
    private Button nextButton;
    //显示关卡及flag的文本框
    private TextView tv;
    //经过每次加载后用于输入时显示的提示
    private Toast t;
    //经过每次加载后用于随机数产生的随机数生成器
    private Random r;
    //各次通关后的flag
    private String flag1="ISCT",flag2="F{5e",flag3="c072",flag4="15-7",flag5="16f-",flag6="498a",flag7="-85a",flag8="d-5f",flag9="3932",flag10="2f70",flag11="7b}";
    //创建活动
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //加载创建
        super.onCreate(savedInstanceState);
        //加载XML
        setContentView(R.layout.activity_main);
        //连接控件
        tv=findViewById(R.id.textView);
        et=findViewById(R.id.editText);
        // button is the check button and button2 the next button; check and next toggle their
        // visibility so that one of the two is shown after each switch.
        checkButton =findViewById(R.id.button);
        nextButton =findViewById(R.id.button2);
        //初始化随机数生成器
        r=new Random();
        //初始化时先隐藏“下一题”按钮
        nextButton.setVisibility(View.INVISIBLE);
        //显示当前关卡
        tv.setText(String.format(getString(R.string.level),level));
        //得到第一个随机数
        start();
    }

    //公有的下一题方法，进入一个随机关卡并刷新界面（隐藏下一题按钮，显示查看结果按钮）
    public void next(View v){
        //随机生成关卡
        level=r.nextInt(1000);
        //显示当前关卡
        tv.setText(String.format(getString(R.string.level),level));
        //隐藏下一题按钮
        nextButton.setVisibility(View.INVISIBLE);
        //显示查看结果按钮
        checkButton.setVisibility(View.VISIBLE);
        //得到新的随机数
        start();
    }

    //公有的checkButton按钮的check方法，用于校验答案并输出flag
    public void check(View v) {
        //输入为空时沿用上一次的猜测数字
        if (et.getText().length() > 0) {
            // Float.parseFloat accepts inputs such as "12.9" or "1e2", and the int cast truncates
            // toward zero, so "12.9" becomes 12. Text that is not a number, such as a lone "-"
            // or ".", is not a guess: check returns without changing guessnum.
            try {
                guessnum = (int) Float.parseFloat(et.getText().toString());
            } catch (NumberFormatException e) {
                // Returning here also skips every toast, so a malformed guess gets no feedback.
                return;
            }
        }
        // guessnum starts at 0, so an empty input on the first check compares 0 with randnum.
        // Levels 1, 74, 475, 97, 371, 236, 984, 662, 938, 446 and 180 each show one fragment; for
        // example, level 74 shows flag2. Any other level, such as 5, shows the noflag string.
        if (guessnum == randnum) {
            t=Toast.makeText(getApplicationContext(),R.string.right,Toast.LENGTH_LONG);
            t.show();
            if (level == 1) {
                tv.setText(flag1);
            }else if (level == 74) {
                tv.setText(flag2);
            }else if (level == 475) {
                tv.setText(flag3);
            }else if (level == 97) {
                tv.setText(flag4);
            }else if (level == 371){
                tv.setText(flag5);
            }else if (level == 236) {
                tv.setText(flag6);
            }else if (level == 984) {
                tv.setText(flag7);
            }else if (level == 662) {
                tv.setText(flag8);
            }else if (level == 938) {
                tv.setText(flag9);
            }else if (level == 446) {
                tv.setText(flag10);
            }else if (level == 180) {
                tv.setText(flag11);
            }
            else tv.setText(R.string.noflag);
            // The check button stays hidden until next is pressed, which draws a new secret before
            // the same secret can be checked again.
            checkButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }else if (guessnum > randnum) {
            // The comparison uses the truncated int, so typing "500.9" against a secret of 500
            // counts as a match rather than too large.
            t=Toast.makeText(getApplicationContext(),R.string.large,Toast.LENGTH_SHORT);
            t.show();
        }else{
            t=Toast.makeText(getApplicationContext(),R.string.small,Toast.LENGTH_SHORT);
            t.show();
        }
    }

    //私有的开始方法，静默调用（由onCreate和next调用），用于为每次正式游戏随机生成一个随机数
    private void start() {
        //随机生成一个0-999之间的随机整数
        randnum= r.nextInt(1000);
    }
}
