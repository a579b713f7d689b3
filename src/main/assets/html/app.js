// What the app's pages share: their query, elements, the server call and a goods row. A page
// shows a failed call's message in its element "tip".
function q(name) {
  var m = new RegExp('[?&]' + name + '=([^&]*)').exec(location.search);
  return m ? decodeURIComponent(m[1].replace(/\+/g, ' ')) : '';
}

function el(tag, text, parent) {
  var e = document.createElement(tag);
  if (text != null) e.textContent = text;
  if (parent) parent.appendChild(e);
  return e;
}

// A form POST to the bridge's server URL + method; done gets "data" of a "0000" answer.
function post(method, params, done) {
  var x = new XMLHttpRequest(), body = [], tip = document.getElementById('tip');
  for (var k in params) body.push(k + '=' + encodeURIComponent(params[k] == null ? '' : params[k]));
  x.open('POST', phone.getUrl() + method);
  x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
  x.onload = function () {
    var r = JSON.parse(x.responseText);
    if (r.status == '0000') done(r.data); else tip.textContent = r.msg;
  };
  x.onerror = function () { tip.textContent = '似乎已断开与互联网的连接~'; };
  x.send(body.join('&'));
}

// Lists the goods that method answers to params in "list", a page at a time ("more" asks for the
// next). A tap on a row calls onTap(json) and its button onButton(json).
function goodsList(method, params, button, onButton, onTap) {
  var list = document.getElementById('list'), more = document.getElementById('more');
  var run = list.run = (list.run || 0) + 1;
  function load() {
    post(method, params, function (goods) {
      if (list.run != run) return; // an answer to a list asked for before this one
      goods.forEach(function (g) {
        var li = el('li', null, list), info = el('div'), json = JSON.stringify(g);
        el('img', null, li).src = g.pic_url;
        li.appendChild(info);
        el('p', g.title, info);
        el('p', '券后¥' + g.after_price + '  原价¥' + g.zk_final_price, info).className = 'price';
        el('p', g.quan_price + '元券  已售' + g.volume, info);
        el('button', button(g), info).onclick = function (e) {
          e.stopPropagation();
          onButton(json);
        };
        li.onclick = function () { onTap(json); };
      });
      more.hidden = goods.length < 10;
      document.getElementById('tip').textContent = list.children.length ? '' : '暂无商品';
    });
  }
  list.innerHTML = '';
  params.p = 1;
  more.onclick = function () { params.p++; load(); };
  load();
}
