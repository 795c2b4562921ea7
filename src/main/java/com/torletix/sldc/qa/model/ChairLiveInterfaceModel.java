/*
 * Wraps the live-lecture endpoints as static request helpers that return the raw "data" field to
 * one shared callback type. Each method builds a small parameter map, mostly a single chair_id,
 * and posts it through the XutilsManager singleton to its own Config endpoint. On a response, most
 * methods call GetChairLiveData.onSuccess only when "result" equals 1 and otherwise toast the
 * server's "message". The remind request passes data on without checking the result value.
 * Transport failures show a toast, and no method reports completion to the caller.
 */
package com.torletix.sldc.qa.model;

import android.content.Context;

import com.torletix.sldc.common.interfaces.CallBackListener;
import com.torletix.sldc.common.utils.XutilsManager;
import com.torletix.sldc.utils.CommonUtils;
import com.torletix.sldc.utils.Config;
import com.torletix.sldc.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChairLiveInterfaceModel {
   
    
    /**
     * The callback gets "data" as text. A nested object or array arrives as its JSON string, so
     * the caller must parse it.
     */
    public interface GetChairLiveData{
    	public void onSuccess(String json);
    }
    /**
     * Posts chair_id to CHAIRLIVE_INIT_LIVE and passes back the raw "data" string when the result
     * is 1.
     */
    public static void requestNetChairLiveInit(final Context mContext,String chair_id, final GetChairLiveData getData) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("chair_id", chair_id);
        XutilsManager.getInstance(mContext).PostUrl(Config.CHAIRLIVE_INIT_LIVE, map, new CallBackListener<JSONObject>() {
            @Override

            public void responseOk(JSONObject object) {
                try {
                    // getInt throws if "result" is missing or not numeric; the catch below
                    // swallows that and no callback fires.
                    int isSuccess = object.getInt("result");

                    if (1 == isSuccess) {
                    	// onSuccess runs inside the try, so any exception thrown by the caller's
                    	// handler is caught here and only printed.
                    	getData.onSuccess( object.getString("data"));
                    } else {
                        // Any result other than 1 shows the server's message and skips the
                        // callback.
                        CommonUtils.showToast(mContext, object.getString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {
                // Transport errors use ToastUtils.ToastMessage, while server-reported errors use
                // CommonUtils.showToast.
                ToastUtils.ToastMessage(mContext, error);
            }

            @Override
            public void responseFinished() {
            }
        });
    }
    
    /**
     * Same contract as requestNetChairLiveInit, against CHAIRLIVE_PULL_LIVE.
     */
    public static void requestNetChairLivePull(final Context mContext,String chair_id, final GetChairLiveData getData) {
    	
    	Map<String, String> map = new HashMap<String, String>();
    	map.put("chair_id", chair_id);
    	XutilsManager.getInstance(mContext).PostUrl(Config.CHAIRLIVE_PULL_LIVE, map, new CallBackListener<JSONObject>() {
    		@Override
    		
    		public void responseOk(JSONObject object) {
    			try {
    				int isSuccess = object.getInt("result");
    				
    				if (1 == isSuccess) {
    					getData.onSuccess( object.getString("data"));
    				} else {
    					CommonUtils.showToast(mContext, object.getString("message"));
    				}
    				
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    		}
    		
    		@Override
    		public void responseFail(String error) {
    			ToastUtils.ToastMessage(mContext, error);
    		}
    		
    		@Override
    		public void responseFinished() {
    		}
    	});
    }
    /**
     * Unlike its siblings, it does not branch on the result value. Any numeric "result" passes
     * "data" to onSuccess and then shows the server message.
     */
    public static void requestNetChairLiveRemind(final Context mContext,String chair_id, final GetChairLiveData getData) {
    	
    	Map<String, String> map = new HashMap<String, String>();
    	map.put("chair_id", chair_id);
    	XutilsManager.getInstance(mContext).PostUrl(Config.CHAIR_LIVE_REMIND, map, new CallBackListener<JSONObject>() {
    		@Override
    		
    		public void responseOk(JSONObject object) {
    			try {
    				// 缺少 result 字段时抛出异常，不再回调
    				object.getInt("result");
    					// This line needs a "data" key, or the callback is skipped by the
    					// exception.
    					getData.onSuccess( object.getString("data"));
    				// The toast comes after the callback. If "message" is missing, the exception
    				// is thrown after onSuccess has already run.
    				CommonUtils.showToast(mContext, object.getString("message"));
    				
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    		}
    		
    		@Override
    		public void responseFail(String error) {
    			ToastUtils.ToastMessage(mContext, error);
    		}
    		
    		@Override
    		public void responseFinished() {
    		}
    	});
    }
    /**
     * The chair_id argument is sent as "type" and chair_Other_id as "object_id"; the parameter
     * names do not match the keys posted.
     */
    public static void requestNetRecommendLessonList(final Context mContext,String chair_id,
      String chair_Other_id, final GetChairLiveData getData) {
    	
    	Map<String, String> map = new HashMap<String, String>();
    	map.put("type", chair_id);
    	map.put("object_id", chair_Other_id);
    	XutilsManager.getInstance(mContext).PostUrl(Config.RECOMMEND_LESSON_LIST, map, new CallBackListener<JSONObject>() {
    		@Override
    		
    		public void responseOk(JSONObject object) {
    			try {
    				int isSuccess = object.getInt("result");
    				
    				if (1 == isSuccess) {
    					getData.onSuccess( object.getString("data"));
    				} else {
    					CommonUtils.showToast(mContext, object.getString("message"));
    				}
    				
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    		}
    		
    		@Override
    		public void responseFail(String error) {
    			ToastUtils.ToastMessage(mContext, error);
    		}
    		
    		@Override
    		public void responseFinished() {
    		}
    	});
    }
    /**
     * Same result-1 contract, against CHAIRLIVE_LIVE_STATUS.
     */
    public static void requestNetChairLiveliveStatus(final Context mContext,String chair_id, final GetChairLiveData getData) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("chair_id", chair_id);
        XutilsManager.getInstance(mContext).PostUrl(Config.CHAIRLIVE_LIVE_STATUS, map, new CallBackListener<JSONObject>() {
            @Override
            
            public void responseOk(JSONObject object) {
                try {
                    int isSuccess = object.getInt("result");
                    
                    if (1 == isSuccess) {
                        getData.onSuccess( object.getString("data"));
                    } else {
                        CommonUtils.showToast(mContext, object.getString("message"));
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
            @Override
            public void responseFail(String error) {
                ToastUtils.ToastMessage(mContext, error);
            }
            
            @Override
            public void responseFinished() {
            }
        });
    }

   /*******************************************课程结束页*****************************************************************/
    
    public static void requestNetChairLiveEndDetail(final Context mContext,String chair_id, final GetChairLiveData getData) {

        // Fetches the course-ending page detail from CHAIRLIVE_END_DETAIL with the same result-1
        // contract.
        Map<String, String> map = new HashMap<String, String>();
        map.put("chair_id", chair_id);
        XutilsManager.getInstance(mContext).PostUrl(Config.CHAIRLIVE_END_DETAIL, map, new CallBackListener<JSONObject>() {
            @Override

            public void responseOk(JSONObject object) {
                try {
                    int isSuccess = object.getInt("result");

                    if (1 == isSuccess) {
                    	getData.onSuccess( object.getString("data"));
                    } else {
                        CommonUtils.showToast(mContext, object.getString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void responseFail(String error) {
                ToastUtils.ToastMessage(mContext, error);
            }

            // The empty finish hook means the caller gets no completion signal; on failure only a
            // toast appears.
            @Override
            public void responseFinished() {
            }
        });
    }
    
    
}
