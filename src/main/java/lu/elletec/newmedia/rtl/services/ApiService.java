package lu.elletec.newmedia.rtl.services;

import lu.elletec.newmedia.rtl.data.startup.StartupData;
import retrofit2.Call;
import retrofit2.http.GET;

/** The content server's API; its base URL is the string setting api_base_url. */
public interface ApiService {
    @GET("startup")
    Call<StartupData> getStartup();
}
