/*
 * Makes the HTTP data source contract consist of exactly the endpoint methods of MyApiService.
 */
package com.caldalia.reader.data.source;

import com.caldalia.reader.data.source.http.service.MyApiService;

public interface MyHttpDataSource extends MyApiService {

}
