/*
 * An Android test screen that sends calls through the OpenAPIManager singleton and its user,
 * device and share controllers. A drawer menu switches the manager between local and remote API
 * mode. A second list holds request entries whose string tags handleRequest maps to one controller
 * call each, using the two text fields read at click time as inputs. Login is the only call whose
 * callback keeps anything: it stores the access token, and the later token-bearing requests pass
 * it on. Until a login returns a non-null user object, those requests send a null token.
 */
package com.dalvafen.http.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DemoListInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;
import com.dalvafen.http.pojo.share.ShareRemoveInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.juanhttp.databinding.HttpActivityTestBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the view binding, the two list adapters and the session token shared by every request
 * branch.
 */
public class TestActivity extends AppCompatActivity {

    /**
     * Set in onCreate before init runs, so every view lookup in init and handleRequest goes
     * through this binding.
     */
    private HttpActivityTestBinding mBinding;

    /**
     * Adapter for the drawer menu that toggles local or remote API mode.
     */
    private MenuRecyclerAdapter mMenuAdapter;
    /**
     * Adapter for the request list; its click listener forwards each entry's tag to handleRequest.
     */
    private MenuRecyclerAdapter mListAdapter;

    /**
     * Stays null until the login callback receives a non-null LoginUserInfo. A later login that
     * returns null keeps the earlier value, and a successful one overwrites it. The login, link,
     * verifyC and DemL branches do not send it.
     */
    private String mAccessToken;

    private List<Integer> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is inflated before setContentView and init runs afterwards, so the
        // RecyclerViews and drawer that init configures already belong to the shown layout.
        super.onCreate(savedInstanceState);
        mBinding = HttpActivityTestBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        init();

        // The clear button empties both input fields through onViewClicked.
        mBinding.clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked();
            }
        });
    }


    /**
     * Both fields are read again on every request click, so after this runs the next request sends
     * empty strings. Branches that check content then stop with a toast.
     */
    public void onViewClicked() {
        mBinding.contentEdt.setText("");
        mBinding.content2Edt.setText("");
    }

    /**
     * Builds the drawer entries and the request entries in the same ArrayList instance, cleared
     * between the two uses, and attaches each list to its own RecyclerView with a vertical
     * LinearLayoutManager.
     */
    private void init(){
        List<MenuRecyclerAdapter.MenuInfo> list = new ArrayList<>();

        //设置菜单列表
        list.add(new MenuRecyclerAdapter.MenuInfo("本地", null));
        list.add(new MenuRecyclerAdapter.MenuInfo("易视网", null));
        list.add(new MenuRecyclerAdapter.MenuInfo("第三方", null));
        mMenuAdapter = new MenuRecyclerAdapter(this);
        mMenuAdapter.setData(list);
        // Passes index 1, the same position whose click calls enableLocalAPI(false).
        mMenuAdapter.enableSelect(true, 1);
        mMenuAdapter.setOnMenuClickedListener(new MenuRecyclerAdapter.OnMenuClickedListener() {
            @Override
            public void onMenuClicked(int position, MenuRecyclerAdapter.MenuInfo menu) {
                // The drawer closes before the mode changes. Position 0 enables local API mode and
                // position 1 disables it. Position 2, the third entry, matches neither branch, so
                // clicking it only closes the drawer and leaves the current mode in place.
                mBinding.layoutDl.closeDrawers();
                if(position == 0){
                    //本地
                    OpenAPIManager.getInstance().enableLocalAPI(true);
                } else if (position == 1) {
                    //易视网
                    OpenAPIManager.getInstance().enableLocalAPI(false);
                }
            }
        });
        mBinding.menuRv.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size tells RecyclerView that item changes do not resize the view itself, so it can
        // skip a full relayout on adapter updates.
        mBinding.menuRv.setHasFixedSize(true);
        mBinding.menuRv.setAdapter(mMenuAdapter);


        //设置列表项
        list.clear();

        // One-argument entries get no tag from this code, while two-argument entries carry the tag
        // that handleRequest switches on. Every tag listed below has a matching case, and a tag
        // with no case would fall through the switch and send nothing.
        list.add(new MenuRecyclerAdapter.MenuInfo("用户"));
        list.add(new MenuRecyclerAdapter.MenuInfo("登录", "login"));
        list.add(new MenuRecyclerAdapter.MenuInfo("上次登录时间", "lastLogin"));
        list.add(new MenuRecyclerAdapter.MenuInfo("密码-链接", "link"));
        list.add(new MenuRecyclerAdapter.MenuInfo("密码-旧改新", "old2New"));
        list.add(new MenuRecyclerAdapter.MenuInfo("密码-验证码", "verifyC"));
        list.add(new MenuRecyclerAdapter.MenuInfo("密码-发送验证码", "sendVerify"));
        list.add(new MenuRecyclerAdapter.MenuInfo("推送绑定", "pushB"));
        list.add(new MenuRecyclerAdapter.MenuInfo("推送开关", "pushSW"));
        list.add(new MenuRecyclerAdapter.MenuInfo("存储私有数据", "setPri"));
        list.add(new MenuRecyclerAdapter.MenuInfo("获取私有数据", "getPri"));

        list.add(new MenuRecyclerAdapter.MenuInfo("设备"));
        list.add(new MenuRecyclerAdapter.MenuInfo("添加设备", "addD"));
        list.add(new MenuRecyclerAdapter.MenuInfo("删除设备", "rmD"));
        list.add(new MenuRecyclerAdapter.MenuInfo("修改设备", "modifyD"));
        list.add(new MenuRecyclerAdapter.MenuInfo("修改摄像头", "modifyC"));
        list.add(new MenuRecyclerAdapter.MenuInfo("设备列表", "DevL"));
        list.add(new MenuRecyclerAdapter.MenuInfo("Demo列表", "DemL"));
        list.add(new MenuRecyclerAdapter.MenuInfo("报警列表", "AlarmL"));

        list.add(new MenuRecyclerAdapter.MenuInfo("添加分组", "addG"));
        list.add(new MenuRecyclerAdapter.MenuInfo("删除分组", "rmG"));
        list.add(new MenuRecyclerAdapter.MenuInfo("修改分组", "modifyG"));
        list.add(new MenuRecyclerAdapter.MenuInfo("分组列表", "GroupL"));
        list.add(new MenuRecyclerAdapter.MenuInfo("分组添加摄像头", "addC2G"));
        list.add(new MenuRecyclerAdapter.MenuInfo("分组删除摄像头", "rmCFromG"));

        list.add(new MenuRecyclerAdapter.MenuInfo("分享"));
        list.add(new MenuRecyclerAdapter.MenuInfo("生成分享", "getQR"));
        list.add(new MenuRecyclerAdapter.MenuInfo("获取分享", "useQR"));
        list.add(new MenuRecyclerAdapter.MenuInfo("删除分享", "rmShare"));
        list.add(new MenuRecyclerAdapter.MenuInfo("分享列表", "ShareL"));

        mListAdapter = new MenuRecyclerAdapter(this);
        mListAdapter.setData(list);
        mListAdapter.setOnMenuClickedListener(new MenuRecyclerAdapter.OnMenuClickedListener() {
            @Override
            public void onMenuClicked(int position, MenuRecyclerAdapter.MenuInfo menu) {
                // The tag must be non-null, because a Java switch on a String throws
                // NullPointerException for a null value.
                handleRequest(menu.getTag());
            }
        });
        mBinding.listRv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.listRv.setHasFixedSize(true);
        mBinding.listRv.setAdapter(mListAdapter);
    }

    /**
     * Reads both fields once, then matches the tag and makes one controller call. Each call gets a
     * Gson Type or class for parsing the response and a JAResultListener that receives an Integer
     * result, the parsed object and an IOException. Only the login listener uses what it receives.
     * The three modify and remove device branches validate content first and return early on bad
     * input.
     */
    private void handleRequest(String tag) {
        String content = mBinding.contentEdt.getText().toString();
        String content2 = mBinding.content2Edt.getText().toString();
        switch (tag) {
            case "login" : {
                // Sends the first field and the second field in order. The TypeToken subclass
                // keeps LoginUserInfo as the runtime Type for parsing the reply.
                OpenAPIManager.getInstance().getUserController().login(
                        content, content2, new TypeToken<LoginUserInfo>() {}.getType(), new JAResultListener<Integer, LoginUserInfo>() {
                            @Override
                            public void onResultBack(Integer result, LoginUserInfo loginUserInfo, IOException e) {
                                // The null check keeps any earlier token when no user object comes
                                // back. Any later request that sends the token uses whatever value
                                // is stored at its own click time.
                                if(loginUserInfo != null) {
                                    mAccessToken = loginUserInfo.getAccess_token();
                                }
                            }
                        });
                break;
            }
            case "addD" : {
                // The first field is sent in two argument slots, and a third is built from it:
                // content "123" gives "Device123". All other arguments are literals.
                OpenAPIManager.getInstance().getDeviceController().addDevice(mAccessToken, content, content,
                        "admin", "", "Device" + content, 0, 0
                        , "lalala", "1235", true, DeviceInfo.class, new JAResultListener<Integer, DeviceInfo>() {
                            @Override
                            public void onResultBack(Integer result, DeviceInfo deviceInfo, IOException e) {

                            }
                        });
                break;
            }
            case "link" : {
                // Needs no token; it sends only the two fields.
                OpenAPIManager.getInstance().getUserController().modifyPasswordByLink(
                        content, content2, new TypeToken<LoginUserInfo>() {
                        }.getType(), new JAResultListener<Integer, LoginUserInfo>() {
                            @Override
                            public void onResultBack(Integer result, LoginUserInfo loginUserInfo, IOException e) {

                            }
                        });
                break;
            }
            case "pushB" : {
                // The boolean is the emptiness of the first field: an empty field sends true, and
                // any text, even "0", sends false.
                OpenAPIManager.getInstance().getUserController().pushOperation(
                        mAccessToken, TextUtils.isEmpty(content), "android", "12354", new TypeToken<LoginUserInfo>(){}.getType(), new JAResultListener<Integer, LoginUserInfo>() {
                            @Override
                            public void onResultBack(Integer result, LoginUserInfo loginUserInfo, IOException e) {

                            }
                        });
                break;
            }
            case "getPri" : {
                // Sends the token with a literal false and no field input.
                OpenAPIManager.getInstance().getDeviceController().getPrivateStore(
                        mAccessToken, false, new TypeToken<LoginUserInfo>(){}.getType(), new JAResultListener<Integer, BaseInfo>() {
                            @Override
                            public void onResultBack(Integer result, BaseInfo baseInfo, IOException e) {

                            }
                        });
                break;
            }
            case "setPri" : {
                OpenAPIManager.getInstance().getDeviceController().setPrivateStore(
                        mAccessToken, content, new TypeToken<LoginUserInfo>(){}.getType(), new JAResultListener<Integer, BaseInfo>() {
                            @Override
                            public void onResultBack(Integer result, BaseInfo baseInfo, IOException e) {

                            }
                        });
                break;
            }
            case "AlarmL" : {
                // Sends an empty string, the literals 0 and 20, and the first field as the last
                // string argument.
                OpenAPIManager.getInstance().getDeviceController().getAlertMessages(mAccessToken,
                        "", 0, 20, content,
                         new TypeToken<AlertMessageList>(){}.getType(), new JAResultListener<Integer, AlertMessageList>() {
                            @Override
                            public void onResultBack(Integer result, AlertMessageList alertMessageList, IOException e) {

                            }
                        });
                break;
            }
            case "ShareL" : {
                // Sends only the token, so it does not depend on either field.
                OpenAPIManager.getInstance().getShareController().getDeviceList(mAccessToken, new TypeToken<ShareRemoveInfo>(){}.getType(), new JAResultListener<Integer, ShareRemoveInfo>() {
                    @Override
                    public void onResultBack(Integer result, ShareRemoveInfo shareRemoveInfo, IOException e) {

                    }
                });
                break;
            }
            case "modifyG" : {
                // The JSON literal's count of 1 matches the single entry in its list. The null
                // arguments are passed through to the controller unchanged.
                OpenAPIManager.getInstance().getDeviceController().modifyGroup(
                        mAccessToken, content, null, null,
                        "{\"count\":1,\"list\":[14013475]}", new TypeToken<AlertMessageList>() {
                        }.getType(), new JAResultListener<Integer, AlertMessageList>() {
                            @Override
                            public void onResultBack(Integer result, AlertMessageList alertMessageList, IOException e) {

                            }
                        });
                break;
            }
            case "addG" : {
                // The first field fills two argument slots. The JSON literal's count of 2 matches
                // the two entries in its list.
                OpenAPIManager.getInstance().getDeviceController().addGroup(
                        mAccessToken, content, content, "{\"count\":2,\"list\":[14013475,14018461]}", new TypeToken<AlertMessageList>() {
                        }.getType(), new JAResultListener<Integer, AlertMessageList>() {
                            @Override
                            public void onResultBack(Integer result, AlertMessageList alertMessageList, IOException e) {

                            }
                        });
                break;
            }
            case "rmG" : {
                OpenAPIManager.getInstance().getDeviceController().deleteGroup(
                        mAccessToken, content, new TypeToken<AlertMessageList>() {
                        }.getType(), new JAResultListener<Integer, AlertMessageList>() {
                            @Override
                            public void onResultBack(Integer result, AlertMessageList alertMessageList, IOException e) {

                            }
                        });
                break;
            }
            case "addC2G" : {
                // The first field and the second field are passed in that order; rmCFromG below
                // uses the same order.
                OpenAPIManager.getInstance().getDeviceController().addGroupCamera(
                        mAccessToken, content, content2, new TypeToken<AlertMessageList>() {
                        }.getType(), new JAResultListener<Integer, AlertMessageList>() {
                            @Override
                            public void onResultBack(Integer result, AlertMessageList alertMessageList, IOException e) {

                            }
                        });
                break;
            }
            case "rmCFromG" : {
                OpenAPIManager.getInstance().getDeviceController().deleteGroupCamera(
                        mAccessToken, content, content2, new TypeToken<AlertMessageList>() {
                        }.getType(), new JAResultListener<Integer, AlertMessageList>() {
                            @Override
                            public void onResultBack(Integer result, AlertMessageList alertMessageList, IOException e) {

                            }
                        });
                break;
            }
            case "useQR" : {
                OpenAPIManager.getInstance().getShareController().useQRCode(
                        mAccessToken, content, new TypeToken<ShareQRCodeInfo>() {
                        }.getType(), new JAResultListener<Integer, ShareQRCodeInfo>() {
                            @Override
                            public void onResultBack(Integer result, ShareQRCodeInfo shareQRCodeInfo, IOException e) {

                            }
                        });
                break;
            }
            case "getQR" : {
                // Sends the first field with the literals 3 and 0.
                OpenAPIManager.getInstance().getShareController().getQRCode(
                        mAccessToken, content, 3, 0, new TypeToken<ShareQRCodeInfo>() {
                        }.getType(), new JAResultListener<Integer, ShareQRCodeInfo>() {
                            @Override
                            public void onResultBack(Integer result, ShareQRCodeInfo shareQRCodeInfo, IOException e) {

                            }
                        });
                break;
            }
            case "rmShare" : {
                // Sends the first field with the literal 2.
                OpenAPIManager.getInstance().getShareController().deleteDevice(
                        mAccessToken, content, 2, new TypeToken<ShareRemoveInfo>() {
                        }.getType(), new JAResultListener<Integer, ShareRemoveInfo>() {
                            @Override
                            public void onResultBack(Integer result, ShareRemoveInfo shareRemoveInfo, IOException e) {

                            }
                        });
                break;
            }
            case "verifyC" : {
                // Sends the two fields and a fixed "123456" as the third string, without a token.
                OpenAPIManager.getInstance().getUserController().modifyPasswordByVerifyCode(
                        content, content2, "123456", new TypeToken<LoginUserInfo>() {
                        }.getType(), new JAResultListener<Integer, LoginUserInfo>() {
                            @Override
                            public void onResultBack(Integer result, LoginUserInfo loginUserInfo, IOException e) {

                            }
                        });
                break;
            }
            case "lastLogin" : {
                // Sends only the token.
                OpenAPIManager.getInstance().getUserController().getLastLoginTime(mAccessToken, new TypeToken<LoginUserInfo>() {
                }.getType(), new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer result, LoginUserInfo loginUserInfo, IOException e) {

                    }
                });
                break;
            }
            case "sendVerify" : {
                // Sends the token with the first field.
                OpenAPIManager.getInstance().getUserController().sendVerify2Mailbox(mAccessToken, content, new TypeToken<LoginUserInfo>() {
                }.getType(), new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer result, LoginUserInfo loginUserInfo, IOException e) {

                    }
                });
                break;
            }
            case "GroupL" : {
                // Sends the token with two literal false flags.
                OpenAPIManager.getInstance().getDeviceController().getGroupList(mAccessToken, false, false, new TypeToken<AlertMessageList>() {
                }.getType(), new JAResultListener<Integer, AlertMessageList>() {
                    @Override
                    public void onResultBack(Integer result, AlertMessageList alertMessageList, IOException e) {

                    }
                });
                break;
            }
            case "DemL" : {
                // Sends no token, so it works before login. It passes the literals 0 and 100 with
                // the first field.
                OpenAPIManager.getInstance().getDeviceController().getDemoList(0, 100, content, new TypeToken<DemoListInfo>() {
                }.getType(), new JAResultListener<Integer, DemoListInfo>() {
                    @Override
                    public void onResultBack(Integer result, DemoListInfo demoListInfo, IOException e) {

                    }
                });
                break;
            }
            case "DevL" : {
                // Sends the token, a null, the literal 1, true and false.
                OpenAPIManager.getInstance().getDeviceController().getDeviceList(mAccessToken, null, 1, true, false, new TypeToken<DeviceListInfo>() {
                }.getType(), new JAResultListener<Integer, DeviceListInfo>() {
                    @Override
                    public void onResultBack(Integer result, DeviceListInfo deviceListInfo, IOException e) {

                    }
                });
                break;
            }
            case "pushSW" : {
                // Each boolean comes from one field's emptiness. For example, the first field
                // empty and the second holding "x" send true then false.
                OpenAPIManager.getInstance().getUserController().optionOperation(
                        mAccessToken, TextUtils.isEmpty(content), TextUtils.isEmpty(content2), new TypeToken<LoginUserInfo>(){}.getType(), new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer result, LoginUserInfo loginUserInfo, IOException e) {

                    }
                });
                break;
            }
            case "old2New" : {
                // Sends the token followed by the first and second fields in order.
                OpenAPIManager.getInstance().getUserController().modifyPasswordByOld(
                        mAccessToken, content, content2, new TypeToken<LoginUserInfo>() {
                }.getType(), new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer result, LoginUserInfo loginUserInfo, IOException e) {

                    }
                });
                break;
            }
            case "modifyC" : {
                // An empty field shows a toast and returns before parsing. Text that is not a
                // decimal integer within int range also shows a toast and returns.
                if(isContentNull(content)) {
                    return ;
                }
                int cameraId;
                try {
                    // parseInt accepts an optional sign and decimal digits only. For example, "42"
                    // gives 42, while " 42", "4.2" and "3000000000" throw and reach the toast.
                    cameraId = Integer.parseInt(content);
                } catch (NumberFormatException ex) {
                    Toast.makeText(TestActivity.this, "内容不是数字", Toast.LENGTH_SHORT).show();
                    return ;
                }
                // Appending the current millisecond count to an empty string turns it into decimal
                // text, so each click sends a different string value.
                OpenAPIManager.getInstance().getDeviceController().modifyCamera(
                        mAccessToken, cameraId, System.currentTimeMillis()+"", null
                        , new TypeToken<BaseInfo>() {
                }.getType(), new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer result, BaseInfo baseInfo, IOException e) {

                    }
                });
                break;
            }
            case "modifyD" : {
                // Text that is empty or does not parse as a long shows a toast and stops the request.
                if(isContentNull(content)) {
                    return ;
                }
                long modifyId;
                try {
                    // The long range admits IDs larger than int allows: "3000000000" parses here
                    // but would fail the int parse in modifyC.
                    modifyId = Long.parseLong(content);
                } catch (NumberFormatException ex) {
                    Toast.makeText(TestActivity.this, "内容不是数字", Toast.LENGTH_SHORT).show();
                    return ;
                }
                // The timestamp string differs on each click. The null, 0, 1 and false arguments
                // are literals, and BaseInfo.class is given directly instead of a TypeToken.
                OpenAPIManager.getInstance().getDeviceController().modifyDevice(
                        mAccessToken, modifyId, null, null, null
                        , System.currentTimeMillis()+"", 0, 1, null, false, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer result, BaseInfo baseInfo, IOException e) {

                    }
                });
                break;
            }
            case "rmD" : {
                // Same guard as modifyD: an empty field toasts and returns, and so does text that
                // does not parse as a long.
                if(isContentNull(content)) {
                    return ;
                }
                long deleteId;
                try {
                    deleteId = Long.parseLong(content);
                } catch (NumberFormatException ex) {
                    Toast.makeText(TestActivity.this, "内容不是数字", Toast.LENGTH_SHORT).show();
                    return ;
                }
                // Sends the parsed ID with a literal false.
                OpenAPIManager.getInstance().getDeviceController().deleteDevice(
                        mAccessToken, deleteId, false, new TypeToken<BaseInfo>(){}.getType(), new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer result, BaseInfo baseInfo, IOException e) {

                    }
                });
                break;
            }
        }
    }

    /**
     * Shows the empty-token toast and returns true when the token is null or has length zero.
     */
    private boolean isTokenNull() {
        boolean isNull = TextUtils.isEmpty(mAccessToken);
        if(isNull) {
            Toast.makeText(TestActivity.this, "Token为空", Toast.LENGTH_SHORT).show();
        }
        return isNull;
    }

    /**
     * TextUtils.isEmpty is true only for null or zero length, so a field holding a single space
     * passes this check. In the modify and remove branches that space then fails number parsing
     * and shows the not-a-number toast instead.
     */
    private boolean isContentNull(String content) {
        boolean isNull = TextUtils.isEmpty(content);

        if(isNull) {
            Toast.makeText(TestActivity.this, "内容为空", Toast.LENGTH_SHORT).show();
        }
        return isNull;
    }
}
