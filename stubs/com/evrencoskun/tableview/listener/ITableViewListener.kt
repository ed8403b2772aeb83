// Stand-in for the TableView fork (com.evrencoskun.tableview) that no registry serves here: own
// code written from the app's calls. The app's table fragments implement it and override none of
// its tap methods (each has a default in the fork), so it holds none.
package com.evrencoskun.tableview.listener

interface ITableViewListener
